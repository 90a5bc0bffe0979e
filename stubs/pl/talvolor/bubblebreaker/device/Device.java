// Stand-in for the device's GL thread and screen, not part of the game: a JVM has no GPU, and under
// Robolectric the GLSurfaceView's thread never gets a surface. Given a started AndroidApplication,
// this plays that thread's part: it makes a 1080 x 1920 surface on the GL stand-in (so libGDX runs
// create and resize), then runs frames of exactly 1/60 s of game time. It also touches the screen
// and presses keys on the game view. Messages posted to the main looper are the caller's to run.
package pl.talvolor.bubblebreaker.device;

import java.lang.reflect.Field;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.Array;

public final class Device {
	public static final int WIDTH = 1080, HEIGHT = 1920;
	/** Game time of one frame, in seconds. */
	public static final float FRAME_TIME = 1 / 60f;

	public final AndroidApplication app;
	public final AndroidGraphics graphics;
	/** The game view, which takes touches and keys. */
	public final View view;

	private final GL10 gl10 = DeviceGL.gl10();
	private final Field deltaTime;
	private final Runnable setFrameTime = new Runnable() {
		@Override
		public void run() {
			try {
				// Zero stays: it is the first frame after a resume.
				if (deltaTime.getFloat(graphics) != 0) deltaTime.setFloat(graphics, FRAME_TIME);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	};
	private long downTime;

	/** Makes the surface for the app: libGDX runs its create and resize. */
	public Device(AndroidApplication app) {
		this.app = app;
		graphics = (AndroidGraphics) app.getGraphics();
		view = graphics.getView();
		try {
			deltaTime = AndroidGraphics.class.getDeclaredField("deltaTime");
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
		deltaTime.setAccessible(true);
		graphics.setGL20(DeviceGL.gl20());
		EGL10 egl = (EGL10) EGLContext.getEGL();
		EGLConfig[] configs = new EGLConfig[1];
		egl.eglChooseConfig(egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY), null, configs, 1, new int[1]);
		graphics.onSurfaceCreated(gl10, configs[0]);
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
	}

	/** Runs one frame: queued runnables and input, then render. */
	public void frame() {
		// onDrawFrame takes its delta time from the wall clock, then runs the posted runnables
		// before input and render: the first of them sets the frame's game time instead.
		Array<Runnable> runnables = app.getRunnables();
		synchronized (runnables) {
			runnables.insert(0, setFrameTime);
		}
		graphics.onDrawFrame(gl10);
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	/** Runs s seconds of game time, 60 frames a second. */
	public void seconds(float s) {
		frames(Math.round(s / FRAME_TIME));
	}

	/** A finger goes down at (x, y), screen pixels from the top left. The game sees it next frame. */
	public void press(float x, float y) {
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	/** The finger comes up at (x, y). */
	public void release(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(float x, float y) {
		press(x, y);
		release(x, y);
	}

	/** Presses and releases a key, such as KeyEvent.KEYCODE_BACK. The game sees it next frame. */
	public void key(int keyCode) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	private void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
