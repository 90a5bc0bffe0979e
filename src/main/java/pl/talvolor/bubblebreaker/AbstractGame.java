/*
 * Runs one screen at a time and switches between them with an optional timed transition. setScreen
 * prepares the incoming screen, pauses both screens, disables input and arms a transition. Each
 * render call then draws both screens into off-screen buffers and hands their textures to the
 * transition until its duration elapses. After that the old screen is hidden, the new one is
 * resumed and given input. Frame buffers and the w instance are created on the first setScreen and
 * released in dispose, with the initialized flag guarding both.
 */
package pl.talvolor.bubblebreaker;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

import pl.talvolor.bubblebreaker.screen.AbstractScreen;
import pl.talvolor.bubblebreaker.screen.GameScreen;
import pl.talvolor.bubblebreaker.screen.transition.Transition;

public abstract class AbstractGame implements ApplicationListener {

	@SuppressWarnings("unused")	
	private static final String TAG = GameScreen.class.getName();

	private boolean initialized;

	private AbstractScreen currentScreen;
	private AbstractScreen nextScreen;
	private FrameBuffer currentBuffer;
	private FrameBuffer nextBuffer;
	private w batch;
	private float transitionTime;
	private Transition transition;

	public final void setScreen(AbstractScreen i_nextScreen, Transition i_transition) {
		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();

		// The buffers take the display size at the first call only; later switches reuse them.
		if (!initialized) {
			currentBuffer = new FrameBuffer(Pixmap.Format.RGB888, width, height, false);
			nextBuffer = new FrameBuffer(Pixmap.Format.RGB888, width, height, false);
			batch = new w();
			initialized = true;
		}

		nextScreen = i_nextScreen;
		nextScreen.show();
		nextScreen.resize(width, height); 
		// One render with zero elapsed time means the incoming screen has drawn once before the
		// transition starts. It is then paused along with the outgoing screen until render
		// completes the switch.
		nextScreen.render(0);
		if (currentScreen != null) {
			currentScreen.pause();
		}
		nextScreen.pause();
		Gdx.input.setInputProcessor(null); // Disallow input while switching
		transition = i_transition;
		// Timing restarts from zero for each switch.
		transitionTime = 0;
	}

	@Override
	public void create() {
	}

	@Override
	public final void render() {
		float deltaTime = Gdx.graphics.getDeltaTime();

		// If there's no next screen just render the current one
		if (nextScreen == null) {
			if (currentScreen != null) {
				currentScreen.render(deltaTime);
			}
			return;
		}
		
		// Prep up transition
		float duration = 0;
		if (transition != null) {
			duration = transition.getDuration();
		}

		// Worked example: with a duration of 1.0 and frames of 0.4s, the time goes 0.4, 0.8, 1.0
		// and then stops, so alpha never exceeds 1. With no transition the duration is 0, the time
		// stays 0, and the switch completes on the first frame.
		transitionTime = Math.min(transitionTime + deltaTime, duration); // Increase time

		if (transition != null && !(transitionTime >= duration)) { // Transition is currently running
			// Render current and next screen into separate frame buffers
			currentBuffer.begin();
			if (currentScreen != null) {
				currentScreen.render(deltaTime);
			}
			// Unbinding returns drawing to the default target before the next buffer is bound.
			FrameBuffer.unbind();
			
			nextBuffer.begin();
			nextScreen.render(deltaTime);
			FrameBuffer.unbind();
			
			// This branch runs only while transitionTime < duration, so duration is positive here
			// and never zero in this division.
			float alpha = transitionTime / duration; // Calculate alpha
            // Transition between currently active screen and next one
			AbstractGame.this.transition.render(
					AbstractGame.this.batch,
					currentBuffer.getColorBufferTexture(),
					nextBuffer.getColorBufferTexture(), alpha);
		} else { // No transition is needed or active
			// Screen transition (if any) has just been completed
			if (currentScreen != null) {
				currentScreen.hide();
			}
			nextScreen.resume();
			// Input is handed over only here, after the old screen is hidden, so touches during
			// the transition reach no screen.
			Gdx.input.setInputProcessor(nextScreen.getInputProcessor());
			
			currentScreen = nextScreen;
			// Clearing nextScreen ends the switch, and later frames take the early-return path at
			// the top.
			nextScreen = null;
			transition = null;
		}
	}

	@Override
	public final void resize(int width, int height) {
		// Both screens are resized because both are drawn while a transition runs.
		if (currentScreen != null) {
			currentScreen.resize(width, height);
		}
		
		if (nextScreen != null) {
			nextScreen.resize(width, height);
		}
	}

	@Override
	public void pause() {
		// Only the current screen is paused here; a screen still switching in was already paused
		// by setScreen.
		if (currentScreen != null) {
			currentScreen.pause();
		}
	}

	@Override
	public void resume() {
		if (currentScreen != null) {
			currentScreen.resume();
		}
	}

	@Override
	public void dispose() {
		if (currentScreen != null) {
			currentScreen.hide();
		}
		
		if (nextScreen != null) {
			nextScreen.hide();
		}
		
		// The buffers and batch exist only after the first setScreen, so disposal is skipped when
		// none were made. Clearing initialized lets a later setScreen create them again.
		if (initialized) {
			currentBuffer.dispose();
			currentScreen = null;
			nextBuffer.dispose();
			nextScreen = null;
			batch.dispose();
			initialized = false;
		}
	}

}
