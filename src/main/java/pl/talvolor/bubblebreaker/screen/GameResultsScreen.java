/*
 * Builds the end-of-game summary from one ScoreRecord: the title header and the empty content and
 * footer come from super.buildUi, then one more table goes onto the root with the finish image,
 * score, time, moves and a menu button. Because the root is a Stack, that table fills the screen
 * over the others. The button and Back both reach goToMainMenu, which opens a new main menu with a
 * fade.
 */
package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pl.talvolor.bubblebreaker.AbstractGame;
import pl.talvolor.bubblebreaker.core.FinishTexts;
import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.ScreenMetrics;
import pl.talvolor.bubblebreaker.core.config.GameModifier;
import pl.talvolor.bubblebreaker.game.state.ScoreRecord;

/**
 * Shown at game over: the finish or new-record text, the score, time and moves, and a way back to
 * the main menu.
 */
public class GameResultsScreen extends AbstractReturnableMenuScreen {

	private final ScoreRecord record;

	public GameResultsScreen(AbstractGame game, ScoreRecord record, GameModifier state) {
		super(game, "RESULTS", state);
		this.record = record;
	}

	@Override
	protected final void buildUi() {
		// Must run first, since it clears the root; a table added before this call would be lost.
		super.buildUi();

		Skin skin = GameAssets.instance.skin;
		FinishTexts texts = GameAssets.instance.finishTexts;
		Table table = new Table();
		// A highlighted record shows the new-record image in place of the plain finish image.
		table.add(new Image(record.highlighted ? texts.newRecordText : texts.finishText)).padBottom(80f);
		table.row();
		table.add(new Label("SCORE: " + ScreenMetrics.formatNumber(record.score), skin));
		table.row();
		table.add(new Label("TIME: " + record.timestamp, skin));
		table.row();
		// GameScreen passes the moves as the record's rank.
		table.add(new Label("MOVES: " + ScreenMetrics.formatNumber(record.rank), skin));
		table.row();
		TextButton menuButton = new TextButton("MENU", skin);
		menuButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				goToMainMenu();
			}
		});
		table.add(menuButton).padTop(80f);
		root.add(table);
	}
}
