/*
 * Shows the credits: the inherited title header plus two lines of text stacked in the content
 * table, while Back returns to the main menu as on every returnable menu screen.
 */
package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import pl.talvolor.bubblebreaker.AbstractGame;
import pl.talvolor.bubblebreaker.core.GameAssets;

/**
 * Credits, opened by the help button; Back returns to the main menu.
 */
public class CreditsScreen extends AbstractReturnableMenuScreen {

	public CreditsScreen(AbstractGame game) {
		super(game, "CREDITS");
	}

	@Override
	protected final Table createContentTable() {
		Table content = new Table();
		content.add(new Label("Tap a group of bubbles\nof one colour to clear it.", GameAssets.instance.skin));
		content.row();
		// The second line is set 60 units below the first.
		content.add(new Label("Made with libGDX.", GameAssets.instance.skin)).padTop(60f);
		return content;
	}
}
