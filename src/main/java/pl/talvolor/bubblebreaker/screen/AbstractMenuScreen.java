package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import pl.talvolor.bubblebreaker.AbstractGame;
import pl.talvolor.bubblebreaker.core.config.GameModifier;

/**
 * Base of the menu screens: a stage 1080 units wide whose root fills it and lays each added table
 * over the whole screen. The UI is built on show; input goes to the stage first, then to the screen.
 */
public abstract class AbstractMenuScreen extends AbstractScreen {

	protected final Stage stage;

	/** Holds the screen's tables, one over another, each as large as the screen. */
	protected final Stack root;

	private final InputMultiplexer inputMultiplexer;

	public AbstractMenuScreen(AbstractGame game) {
		this(game, new GameModifier());
	}

	protected AbstractMenuScreen(AbstractGame game, GameModifier state) {
		super(game, state);
		// ExtendViewport keeps at least 1080x1920 world units visible and stretches one axis to
		// the screen's aspect ratio.
		stage = new Stage(new ExtendViewport(1080f, 1920f));
		root = new Stack();
		root.setFillParent(true);
		stage.addActor(root);
		// The stage comes first, so widgets handle a touch or key before the screen does. The
		// screen's keyUp only sees what the stage leaves unhandled.
		inputMultiplexer = new InputMultiplexer(stage, this);
	}

	/**
	 * Builds the widgets. It clears the root first, so it may run more than once.
	 */
	protected void buildUi() {
		root.clear();
		root.add(createHeaderTable());
		root.add(createContentTable());
		root.add(createFooterTable());
	}

	protected abstract Table createHeaderTable();

	protected abstract Table createContentTable();

	protected abstract Table createFooterTable();

	/**
	 * Called each frame before the stage acts and draws.
	 */
	protected void update(float delta) {
	}

	@Override
	public InputProcessor getInputProcessor() {
		return inputMultiplexer;
	}

	@Override
	public void onShow() {
		buildUi();
	}

	@Override
	public void render(float delta) {
		// The screen is cleared before update, act and draw, so update's changes show in the same
		// frame.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		update(delta);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true centres the camera, so world 0,0 stays at the bottom left after a resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void hide() {
		super.hide();
		// Hiding disposes the stage, so each visit needs a new screen object, as goToMainMenu
		// makes one.
		dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
