package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;

import pl.talvolor.bubblebreaker.AbstractGame;
import pl.talvolor.bubblebreaker.core.AudioManager;
import pl.talvolor.bubblebreaker.core.config.GameModifier;

/**
 * Base of every screen: a libGDX screen that also takes input. The Back and Escape keys lead to
 * goToMainMenu.
 */
public abstract class AbstractScreen extends InputAdapter implements Screen {

	/** The game that shows this screen. */
	protected final AbstractGame game;

	/** Game state handed from screen to screen. */
	protected final GameModifier state;

	public AbstractScreen(AbstractGame game, GameModifier state) {
		this.game = game;
		this.state = state;
	}

	/**
	 * @return The processor that gets input while this screen is current.
	 */
	public InputProcessor getInputProcessor() {
		return this;
	}

	@Override
	public void show() {
		// Catching Back stops Android from closing the activity, so keyUp can route the key to
		// goToMainMenu.
		Gdx.input.setCatchKey(Keys.BACK, true);
		// onShow runs before updateMusic, so a subclass's widgets exist when music is updated.
		onShow();
		updateMusic();
	}

	@Override
	public void hide() {
		onHide();
	}

	public void onShow() {
	}

	public void onHide() {
	}

	/**
	 * Called on show; subclasses also drive the ads from here.
	 */
	protected void updateMusic() {
		AudioManager.instance.updateMusic();
	}

	protected abstract void goToMainMenu();

	@Override
	public boolean keyUp(int keycode) {
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			goToMainMenu();
			// Returning true keeps the key from reaching any later input processor.
			return true;
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		touchUp(screenX, screenY);
		// This returns false even after the hook, so a multiplexer keeps offering the touch to
		// later processors.
		return false;
	}

	public void touchUp(int screenX, int screenY) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
