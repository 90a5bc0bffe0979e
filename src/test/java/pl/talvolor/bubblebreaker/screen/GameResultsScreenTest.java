/*
 * Plays from the main menu into a game, forces its board to end with chosen numbers, and reads
 * what the results screen's stage shows. playToResults drives the game, and collect and shown
 * flatten the stage into label strings and image regions. The test checks the record case and then
 * the finish case, returning each time through MENU found by SettingsScreenTest.button.
 */
package pl.talvolor.bubblebreaker.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.talvolor.bubblebreaker.GameRun;
import pl.talvolor.bubblebreaker.board.Board;
import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.Settings;

/** The results screen after a game: record or finish text, score, time, moves, and the way back. */
@RunWith(RobolectricTestRunner.class)
public class GameResultsScreenTest {

	/** Plays from the menu to a board whose moves run out with the given score, time and moves. */
	static GameResultsScreen playToResults(GameRun run, MainMenuScreen menu, int score, int millis, int moves)
			throws InterruptedException {
		run.tap(menu.playButton.getImage());
		Board board = run.waitFor(GameScreen.class, 5).gameLogic.board;
		board.score.score = score;
		board.score.progress = millis;
		board.score.lastScore = moves;
		// noMoves is set after the numbers so they are already on the board when the game ends on
		// it; the results screen must then appear within the 4 seconds waited.
		board.noMoves = true;
		return run.waitFor(GameResultsScreen.class, 4);
	}

	/**
	 * Walks the tree depth first, adding each child before its own children, so actors nested
	 * inside tables are found too.
	 */
	static void collect(Group group, List<Actor> actors) {
		for (Actor actor : group.getChildren()) {
			actors.add(actor);
			if (actor instanceof Group) collect((Group) actor, actors);
		}
	}

	/** The label texts and the text image of the screen's stage. */
	static List<Object> shown(GameResultsScreen results) {
		List<Actor> actors = new ArrayList<Actor>();
		collect(results.stage.getRoot(), actors);
		List<Object> shown = new ArrayList<Object>();
		for (Actor actor : actors) {
			if (actor instanceof Label) shown.add(((Label) actor).getText().toString());
			// The cast assumes every Image on this stage shows a TextureRegionDrawable; any other
			// drawable throws ClassCastException.
			if (actor instanceof Image) shown.add(((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion());
		}
		return shown;
	}

	@Test
	public void recordThenLowerScoreShowTheirTextScoreTimeAndMovesAndMenuLeadsBack() throws Exception {
		GameRun run = new GameRun();
		MainMenuScreen menu = run.toMainMenu();
		Settings.getInstance().questionLogGPGS = false;

		// Example: 65000 ms is 65 s, shown as 1:05, and 1234 is shown with a thousands comma; as
		// the first score it becomes the record kept in Settings.standard.
		GameResultsScreen results = playToResults(run, menu, 1234, 65000, 7);
		List<Object> shown = shown(results);
		assertTrue(shown.toString(), shown.contains(GameAssets.instance.finishTexts.newRecordText));
		assertTrue(shown.toString(), shown.contains("SCORE: 1,234"));
		assertTrue(shown.toString(), shown.contains("TIME: 1:05"));
		assertTrue(shown.toString(), shown.contains("MOVES: 7"));
		assertEquals(1234, Settings.getInstance().standard);

		run.tap(SettingsScreenTest.button(results.stage.getRoot(), "MENU"));
		menu = run.waitFor(MainMenuScreen.class, 5);
		// 1000 is below the stored 1234, so the plain finish image shows and standard keeps 1234.
		results = playToResults(run, menu, 1000, 5000, 3);
		shown = shown(results);
		assertTrue(shown.toString(), shown.contains(GameAssets.instance.finishTexts.finishText));
		assertTrue(shown.toString(), shown.contains("SCORE: 1,000"));
		assertEquals(1234, Settings.getInstance().standard);
		run.tap(SettingsScreenTest.button(results.stage.getRoot(), "MENU"));
		run.waitFor(MainMenuScreen.class, 5);
	}
}
