package pl.talvolor.bubblebreaker;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import android.opengl.GLSurfaceView;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import pl.talvolor.bubblebreaker.core.AudioManager;
import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.Settings;
import pl.talvolor.bubblebreaker.device.Device;
import pl.talvolor.bubblebreaker.screen.AbstractScreen;
import pl.talvolor.bubblebreaker.screen.MainMenuScreen;

/**
 * Launches the game's AndroidLauncher in Robolectric and plays the device's part: frames, touches,
 * keys, and the UI thread's messages after each frame.
 */
public final class GameRun {
	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher launcher;
	public final Device device;

	public GameRun() {
		// Resetting before building the activity makes this launch load assets and settings from
		// scratch.
		resetProcessState();
		// The media player of the test runtime plays whatever it is given.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// setup() takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		device = new Device(launcher);
	}

	/** The game's singletons outlive a test in this JVM; on a device each launch is a new process. */
	public static void resetProcessState() {
		GameAssets assets = GameAssets.instance;
		assets.skin = null;
		assets.fonts = null;
		assets.sounds = null;
		assets.music = null;
		assets.colorTextures = null;
		assets.finishTexts = null;
		// The music is nulled so tests waiting for music wait for this launch's music.
		AudioManager.instance.music = null;
		try {
			// The field is private, so reflection is the only way to clear it.
			Field settings = Settings.class.getDeclaredField("instance");
			settings.setAccessible(true);
			settings.set(null, null);
		} catch (ReflectiveOperationException e) {
			// If the field is renamed, this fails at once instead of leaking state into the next
			// test.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The app goes to the background. libGDX runs the game's pause on the game view's own GL thread,
	 * so this waits until that thread has done it.
	 */
	public void background() throws InterruptedException {
		controller.pause();
		CountDownLatch paused = new CountDownLatch(1);
		((GLSurfaceView) device.view).queueEvent(paused::countDown);
		// The wait is capped at five seconds, and its result is ignored.
		paused.await(5, TimeUnit.SECONDS);
	}

	/** Runs the given seconds of game time. */
	public void seconds(float seconds) {
		// The frame count is seconds / FRAME_TIME, rounded to the nearest whole frame.
		for (int i = Math.round(seconds / Device.FRAME_TIME); i > 0; i--) {
			frame();
		}
	}

	public void frame() {
		device.frame();
		// This runs the UI thread's pending messages, so views changed from the game update within
		// the same frame.
		ShadowLooper.idleMainLooper();
	}

	/** Runs frames in real time, for the game's timers, until the condition holds. */
	public void until(BooleanSupplier condition, float maxSeconds) throws InterruptedException {
		long end = System.currentTimeMillis() + (long) (maxSeconds * 1000);
		// The condition is checked before any frame. A timeout returns quietly, so callers assert
		// afterwards.
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			frame();
			// The 15 ms sleep lets the game's wall-clock timers advance between frames.
			Thread.sleep(15);
		}
	}

	/** Runs frames until the game shows a screen of the given class, then lets its transition end. */
	public <T extends AbstractScreen> T waitFor(Class<T> type, float maxSeconds) throws InterruptedException {
		until(() -> type.isInstance(screen()), maxSeconds);
		// 1.5 seconds of frames outlasts the half-second fades used between screens.
		seconds(1.5f);
		return type.cast(screen());
	}

	/** Waits for the splash to load the assets, touches it, and waits for the main menu. */
	public MainMenuScreen toMainMenu() throws InterruptedException {
		// Music being set is taken as the sign that loading has finished.
		until(() -> GameAssets.instance.music != null, 20);
		device.tap(Device.WIDTH / 2, Device.HEIGHT / 2);
		return waitFor(MainMenuScreen.class, 10);
	}

	/** Taps the middle of the actor, as a finger on the screen would, and runs a frame. */
	public void tap(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		// This gives screen pixels with y from the top, which is how the device takes touches.
		actor.getStage().stageToScreenCoordinates(point);
		device.tap(point.x, point.y);
		frame();
	}

	/** The analytics hits the game has sent, each with "&ec" category, "&ea" action and "&el" label. */
	public List<Map<String, String>> hits() {
		return launcher.getTracker(TrackerType.APP_TRACKER).getHits();
	}

	public AbstractScreen screen() {
		try {
			Field field = AbstractGame.class.getDeclaredField("currentScreen");
			field.setAccessible(true);
			// currentScreen is private to AbstractGame, so it is read by reflection.
			return (AbstractScreen) field.get(launcher.getApplicationListener());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
