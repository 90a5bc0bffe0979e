package pl.talvolor.bubblebreaker;

import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.graphics.glutils.d;
import com.badlogic.gdx.graphics.o;
import com.badlogic.gdx.graphics.r;

import pl.talvolor.bubblebreaker.screen.AbstractScreen;
import pl.talvolor.bubblebreaker.screen.GameScreen;
import pl.talvolor.bubblebreaker.screen.transitions.Transition;

/**
 * Manages the current and next screen, and blends between them with a Transition drawn through two
 * frame buffers.
 */
public abstract class AbstractGame implements com.badlogic.gdx.c_2 {

	@SuppressWarnings("unused")	
	private static final String TAG = GameScreen.class.getName();

	private boolean initialized;

	private AbstractScreen currentScreen;
	private AbstractScreen nextScreen;
	private d currentBuffer;
	private d nextBuffer;
	private w batch;
	private float transitionTime;
	private Transition transition;

	/**
	 * The buffers get their size from the first call only and are not resized later. Input stays
	 * off until the switch has finished in the render call.
	 */
	public final void setScreen(AbstractScreen i_nextScreen, Transition i_transition) {
		int width = g.b.a();
		int height = g.b.b();

		// The frame buffers and batch are made once, on the first switch, and are released in the
		// dispose method.
		if (!initialized) {
			currentBuffer = new d(o.RGB888, width, height);
			nextBuffer = new d(o.RGB888, width, height);
			batch = new w();
			initialized = true;
		}

		nextScreen = i_nextScreen;
		nextScreen.f();
		// The next screen is shown, resized and rendered at delta 0 before the switch. Both
		// screens are then paused until the transition ends.
		nextScreen.b(width, height); 
		nextScreen.a(0);
		if (currentScreen != null) {
			currentScreen.h();
		}
		nextScreen.h();
		g.d.setInputProcessor(null); // Disallow input while switching
		transition = i_transition;
		transitionTime = 0;
	}

	@Override
	public void a() {
	}

	@Override
	public final void b() {
		float deltaTime = g.b.c();

		// If there's no next screen just render the current one
		if (nextScreen == null) {
			if (currentScreen != null) {
				currentScreen.a(deltaTime);
			}
			return;
		}
		
		// Prep up transition
		float duration = 0;
		if (transition != null) {
			duration = transition.getDuration();
		}

		// Time is capped at duration. With no transition, duration is 0, so the switch finishes on
		// the first frame.
		transitionTime = Math.min(transitionTime + deltaTime, duration); // Increase time

		if (transition != null && !(transitionTime >= duration)) { // Transition is currently running
			// Render current and next screen into separate frame buffers
			currentBuffer.b();
			if (currentScreen != null) {
				currentScreen.a(deltaTime);
			}
			d.c();
			
			nextBuffer.b();
			nextScreen.a(deltaTime);
			d.c();
			
			// For example, 0.25s into a 1s transition, alpha is 0.25.
			float alpha = transitionTime / duration; // Calculate alpha
            // Transition between currently active screen and next one
			AbstractGame.this.transition.render(
					AbstractGame.this.batch,
					(r) currentBuffer.d(),
					(r) nextBuffer.d(), alpha);
		} else { // No transition is needed or active
			// Screen transition (if any) has just been completed
			if (currentScreen != null) {
				// The old screen is disposed only after the blend ends. Then the new screen
				// resumes and gets input.
				currentScreen.g();
			}
			nextScreen.a();
			g.d.setInputProcessor(nextScreen.getInputProcessor());
			
			currentScreen = nextScreen;
			nextScreen = null;
			transition = null;
		}
	}

	@Override
	public final void a(int width, int height) {
		if (currentScreen != null) {
			currentScreen.b(width, height);
		}
		
		if (nextScreen != null) {
			nextScreen.b(width, height);
		}
	}

	@Override
	public void c() {
		if (currentScreen != null) {
			currentScreen.h();
		}
	}

	@Override
	public void d() {
		if (currentScreen != null) {
			currentScreen.a();
		}
	}

	@Override
	public void e() {
		if (currentScreen != null) {
			currentScreen.g();
		}
		
		if (nextScreen != null) {
			nextScreen.g();
		}
		
		// Buffers exist only after the first setScreen, so this check keeps dispose from failing
		// when no screen was ever set.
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
