/*
 * Gives menu screens a shared header: the title passed to the constructor, as a label in a
 * top-aligned header table, with empty content and footer tables that subclasses override. Back or
 * Escape, routed through AbstractScreen.keyUp, builds a new main menu screen and switches to it
 * with a half-second cross-fade.
 */
package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import pl.talvolor.bubblebreaker.AbstractGame;
import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.config.GameModifier;
import pl.talvolor.bubblebreaker.screen.transition.TimedTransition;

/**
 * Menu screen with a title at the top, from which Back returns to the main menu.
 */
public abstract class AbstractReturnableMenuScreen extends AbstractMenuScreen {

	private final String title;

	public AbstractReturnableMenuScreen(AbstractGame game, String title) {
		this(game, title, new GameModifier());
	}

	protected AbstractReturnableMenuScreen(AbstractGame game, String title, GameModifier state) {
		super(game, state);
		this.title = title;
	}

	@Override
	protected Table createHeaderTable() {
		Table header = new Table();
		// Top-aligned, so the title sits under a gap of GameConfig.screenWidth units at the top of
		// the stage.
		header.top().padTop(GameConfig.screenWidth);
		header.add(new Label(title, GameAssets.instance.skin));
		return header;
	}

	@Override
	protected Table createContentTable() {
		return new Table();
	}

	@Override
	protected Table createFooterTable() {
		return new Table();
	}

	@Override
	protected void goToMainMenu() {
		game.setScreen(new MainMenuScreen(game), TimedTransition.create(0.5f));
	}
}
