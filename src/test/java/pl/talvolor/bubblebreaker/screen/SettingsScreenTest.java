/*
 * Opens the settings screen from a running game and checks three things: custom bubble and colour
 * counts stay in range, START saves every choice and builds a new board from them, and BACK
 * returns to the untouched board. openSettings keeps the GameRun and the first board in fields for
 * the asserts. beside and button find controls by their place in the actor tree, and
 * GameResultsScreenTest uses button as well.
 */
package pl.talvolor.bubblebreaker.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.talvolor.bubblebreaker.GameRun;
import pl.talvolor.bubblebreaker.board.Board;
import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.Settings;
import pl.talvolor.bubblebreaker.core.config.GameType;

/** The settings screen, opened by the settings button during a game. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	/**
	 * Set by openSettings, which each test must call first.
	 */
	GameRun run;
	Board board;

	SettingsScreen openSettings() throws InterruptedException {
		run = new GameRun();
		MainMenuScreen menu = run.toMainMenu();
		// Keeps the sign-in question from stopping the start tap.
		Settings.getInstance().questionLogGPGS = false;
		run.tap(menu.playButton.getImage());
		GameScreen game = run.waitFor(GameScreen.class, 5);
		board = game.gameLogic.board;
		run.tap(game.gameLogic.view.header.settingsButton);
		return run.waitFor(SettingsScreen.class, 5);
	}

	/** The "-" (side -1) or "+" (side 1) button beside a count label. */
	static TextButton beside(Label count, int side) {
		Group row = count.getParent();
		// Relies on the row holding button, label and button side by side; indexOf with identity
		// finds this label, and the side offset picks its neighbour.
		return (TextButton) row.getChildren().get(row.getChildren().indexOf(count, true) + side);
	}

	/** The text button under the group that shows the given text. */
	static TextButton button(Group group, String text) {
		// Searches depth first and returns the first match, or null when no button has exactly
		// that text.
		for (Actor actor : group.getChildren()) {
			if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) return (TextButton) actor;
			if (actor instanceof Group) {
				TextButton found = button((Group) actor, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	void tapTimes(TextButton button, int times) {
		for (int i = 0; i < times; i++) run.tap(button);
	}

	@Test
	public void customCountsStayInTheirRangesAndStartSavesAndPlaysTheChoice() throws Exception {
		SettingsScreen settings = openSettings();
		TextButton fewerBubbles = beside(settings.bubblesCountLabel, -1);
		TextButton moreBubbles = beside(settings.bubblesCountLabel, 1);
		TextButton fewerColors = beside(settings.colorsCountLabel, -1);
		TextButton moreColors = beside(settings.colorsCountLabel, 1);
		// Custom counts start off, so all four buttons are disabled and the labels are grey;
		// ticking customParamsCheck enables them and turns the labels white.
		assertTrue(fewerBubbles.isDisabled() && moreBubbles.isDisabled());
		assertTrue(fewerColors.isDisabled() && moreColors.isDisabled());
		assertEquals(GameAssets.instance.skin.getColor("darkGray"), settings.colorsCountLabel.getColor());

		run.tap(settings.customParamsCheck);
		run.seconds(0.6f);
		assertFalse(fewerBubbles.isDisabled() || moreBubbles.isDisabled());
		assertFalse(fewerColors.isDisabled() || moreColors.isDisabled());
		assertEquals(GameAssets.instance.skin.getColor("white"), settings.bubblesCountLabel.getColor());
		// Worked ranges: 25 taps up from 6 would give 31 but stop at 30, and 6 taps down from 8
		// colours would give 2 but stop at 3; the later 22 taps down from 30 leave 8 bubbles.
		tapTimes(fewerBubbles, 7);
		assertEquals("6", settings.bubblesCountLabel.getText().toString());
		tapTimes(moreBubbles, 25);
		assertEquals("30", settings.bubblesCountLabel.getText().toString());
		tapTimes(moreColors, 4);
		assertEquals("8", settings.colorsCountLabel.getText().toString());
		tapTimes(fewerColors, 6);
		assertEquals("3", settings.colorsCountLabel.getText().toString());
		tapTimes(fewerBubbles, 22);

		run.tap(settings.colorBlindCheck);
		run.tap(settings.gameTypeBox);
		run.seconds(0.5f);
		List<GameType> list = settings.gameTypeBox.getList();
		// List rows are counted from the top but y grows upward, so a row's centre is the list
		// height less its ordinal plus a half times the row height; for example ordinal 2 with
		// 40-high rows in a 200-high list gives 200 - 2.5 * 40 = 100.
		Vector2 item = list.localToStageCoordinates(new Vector2(list.getWidth() / 2,
				list.getHeight() - (GameType.SHIFT.ordinal() + 0.5f) * list.getItemHeight()));
		// Converted on to screen coordinates so the device tap goes through the same input path as
		// a finger.
		list.getStage().stageToScreenCoordinates(item);
		run.device.tap(item.x, item.y);
		run.seconds(0.5f);
		assertSame(GameType.SHIFT, settings.gameTypeBox.getSelected());

		run.tap(button(settings.stage.getRoot(), "START"));
		GameScreen next = run.waitFor(GameScreen.class, 5);
		SharedPreferences prefs = run.launcher.getSharedPreferences("prefs", Context.MODE_PRIVATE);
		assertTrue(prefs.getBoolean("customParams", false));
		assertTrue(prefs.getBoolean("colorBlindMode", false));
		assertEquals(8, prefs.getInt("bubblesCount", 0));
		assertEquals(3, prefs.getInt("colorsCount", 0));
		assertEquals(GameType.SHIFT.value, prefs.getInt("gameType", -1));
		// START makes a new board from the saved counts and mode instead of keeping the old one.
		assertTrue(next.gameLogic.board != board);
		board = next.gameLogic.board;
		assertEquals(8, board.rows);
		assertEquals(3, board.colorCount);
		assertSame(GameType.SHIFT, board.mode);
		assertTrue(board.tiles[0][0].special);
	}

	@Test
	public void backReturnsToTheSameBoardAndKeepsTheSettings() throws Exception {
		SettingsScreen settings = openSettings();
		run.tap(settings.colorBlindCheck);
		run.tap(button(settings.stage.getRoot(), "BACK"));
		GameScreen game = run.waitFor(GameScreen.class, 5);
		assertSame(board, game.gameLogic.board);
		// BACK discards the ticked colour-blind box: the setting stays false and the same board
		// comes back.
		assertFalse(Settings.getInstance().colorBlindMode);
	}
}
