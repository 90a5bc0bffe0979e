/*
 * Each test starts a fresh launch and goes through the splash and main menu into a game of one
 * mode. It then works on the Board that the GameScreen's renderer holds: it overwrites the
 * bubbles' colours, makes that layout the only history snapshot, and acts through the touch and
 * key paths a player would use. Time moves on by frames, or by real time where a game timer is
 * involved, and sounds are counted through libGDX's Android sound internals.
 */
package pl.talvolor.bubblebreaker.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.lang.reflect.Field;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.IntArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.talvolor.bubblebreaker.GameRun;
import pl.talvolor.bubblebreaker.bubble.Bubble;
import pl.talvolor.bubblebreaker.bubble.ScorePopup;
import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.Settings;
import pl.talvolor.bubblebreaker.core.config.BubbleType;
import pl.talvolor.bubblebreaker.core.config.GameType;
import pl.talvolor.bubblebreaker.device.Device;
import pl.talvolor.bubblebreaker.game.hud.element.MessageElement;
import pl.talvolor.bubblebreaker.screen.GameResultsScreen;
import pl.talvolor.bubblebreaker.screen.GameScreen;
import pl.talvolor.bubblebreaker.screen.MainMenuScreen;

/**
 * Playing a board through the launcher: taps and presses on the bubbles where the board camera shows
 * them, the HUD buttons, the game over and the pause dialog. Each test lays the board out itself:
 * every cell gets colour (x + 2y) % 4, so no two neighbours match, and a few cells get colour 4.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/**
	 * Set by startGame, which every test calls first.
	 */
	private GameRun run;
	private GameScreen screen;
	private Board board;

	@Test
	public void tapRemovesAGroupScoresItAndCountsAMoveButNotALoneBubble() throws Exception {
		startGame(GameType.STANDARD);
		// Colour 4 at 3:5, 4:5 and 4:6 makes one L-shaped group of three. Neighbours in x differ
		// by 1 and in y by 2 (mod 4), so no other cell matches a neighbour.
		layOut(3, 5, 4, 5, 4, 6);
		Bubble[] group = { board.tiles[3][5], board.tiles[4][5], board.tiles[4][6] };
		// 8:8 has colour (8 + 16) % 4 = 0, and none of its neighbours has colour 0, so it is
		// alone.
		Bubble lone = board.tiles[8][8];
		Sound pop = GameAssets.instance.sounds.tapSound;
		int pops = plays(pop);
		// The board camera shows the whole board on the screen.
		for (Vector2 corner : new Vector2[] { onScreen(board.tiles[0][0]), onScreen(board.tiles[11][11]) }) {
			assertTrue(corner.toString(), corner.x > 0 && corner.x < Device.WIDTH && corner.y > 0 && corner.y < Device.HEIGHT);
		}

		// A lone bubble is no move. It stays, scores nothing, shows no popup and plays no sound.
		tap(lone);
		assertSame(lone, board.tiles[8][8]);
		assertEquals(0, (int) board.score.score);
		assertEquals(0, board.score.lastScore);
		assertEquals(0, board.animator.timeLeft, 0);
		assertEquals(pops, plays(pop));

		tap(group[1]);
		for (Bubble bubble : group) {
			assertFalse(onBoard(bubble));
			assertTrue(board.matchedTiles.contains(bubble, true));
		}
		// Three bubbles score 3 * 2 = 6. lastScore counts moves, so it is now 1.
		assertEquals(3 * 2, (int) board.score.score);
		assertEquals(1, board.score.lastScore);
		assertTrue(board.animator.timeLeft > 0);
		assertEquals("6", popupText());
		// One pop for the group. The finish sound stays silent because moves remain.
		assertEquals(pops + 1, plays(pop));
		assertEquals(0, plays(GameAssets.instance.sounds.finishSound));

		// One second later the removal is over and the matched list is empty.
		run.seconds(1);
		assertEquals(0, board.matchedTiles.size);
	}

	@Test
	public void eachModeClosesAndRefillsTheBoardItsOwnWay() throws Exception {
		startGame(GameType.CONTINUOUS);
		assertEquals(GameType.CONTINUOUS, board.mode);

		// Colour 4 down the whole of column 5, as the pairs 5:0 to 5:11.
		int[] column = new int[2 * 12];
		for (int y = 0; y < 12; y++) {
			column[2 * y] = 5;
			column[2 * y + 1] = y;
		}
		String leftColumn = "0:0 0:1 0:2 0:3 0:4 0:5 0:6 0:7 0:8 0:9 0:10 0:11 ";
		// Some of the left column's top cells, or none: a refill stacks from the bottom.
		String refilled = "(0:([0-9]|10) )*";
		int[] bottomPair = { 5, 11, 6, 11 };
		// Expected holes for each mode after 1.5 s. STANDARD drops bubbles into the pair's cells,
		// leaving the tops of columns 5 and 6 empty, and closes an emptied column from the left,
		// leaving column 0 empty. SHIFT ends with holes at the tops of columns 0 and 1. TAP_LIMIT
		// and TIME_LIMIT leave no holes. CONTINUOUS and MEGASHIFT close the column and refill
		// column 0 at least at its bottom.
		Object[][] cases = {
			{ GameType.STANDARD, column, leftColumn },
			{ GameType.CONTINUOUS, column, refilled },
			{ GameType.MEGASHIFT, column, refilled },
			{ GameType.STANDARD, bottomPair, "5:0 6:0 " },
			{ GameType.SHIFT, bottomPair, "0:0 1:0 " },
			{ GameType.TAP_LIMIT, bottomPair, "" },
			{ GameType.TIME_LIMIT, bottomPair, "" },
		};
		for (Object[] c : cases) {
			int[] group = (int[]) c[1];
			layOut(group);
			// A pair that no move touches, so moves are left.
			paint(5, 11, 0, 11, 1);
			// Set after layOut, so each case plays under its own mode in the same running game.
			board.mode = (GameType) c[0];
			tap(board.tiles[group[0]][group[1]]);
			run.seconds(1.5f);
			String holes = holes();
			assertTrue(c[0] + ": " + holes, holes.matches((String) c[2]));
			for (int x = 0; x < 12; x++) {
				for (int y = 0; y < 12; y++) {
					if (board.tiles[x][y] != null) {
						// Every remaining bubble must have reached its cell's position, so 1.5 s
						// covers all the falls and shifts.
						assertTrue(c[0] + " " + x + ":" + y, Bubble.gridToPosition(x, y).epsilonEquals(board.tiles[x][y].position, 0.001f));
					}
				}
			}
			assertFalse(board.noMoves);
		}

		// TAP_LIMIT ends with the bubbleLimit-th move, even with groups left.
		board.mode = GameType.TAP_LIMIT;
		// isOutOfMoves is asked directly, with no frame run, so only the move counter decides.
		board.score.lastScore = GameConfig.bubbleLimit - 1;
		assertFalse(board.isOutOfMoves());
		board.score.lastScore = GameConfig.bubbleLimit;
		assertTrue(board.isOutOfMoves());

		// TIME_LIMIT ends when its clock reaches throttleMillis.
		board.mode = GameType.TIME_LIMIT;
		board.score.lastScore = 0;
		// The clock starts half a second before the limit: after 0.25 s it has 0.25 s left, and
		// 0.5 s later it is 0.25 s past the limit.
		board.score.progress = GameConfig.throttleMillis - 500;
		run.seconds(0.25f);
		assertFalse(board.noMoves);
		run.seconds(0.5f);
		assertTrue(board.noMoves);
	}

	@Test
	public void heldPressSpinsTheGroupAndShowsItsScoreUntilReleased() throws Exception {
		startGame(GameType.STANDARD);
		layOut(3, 5, 4, 5, 4, 6);
		Bubble[] group = { board.tiles[3][5], board.tiles[4][5], board.tiles[4][6] };
		// Press and release are both sent here, on the group's middle bubble.
		Vector2 at = onScreen(group[1]);

		long pressed = System.currentTimeMillis();
		run.device.press(at.x, at.y);
		// One frame after the press nothing spins. The spin starts only once the press has been
		// held for 300 ms or more, which until waits for in real time.
		run.frame();
		assertEquals(0, group[1].timer, 0);
		run.until(() -> group[1].timer > 0, 2);
		assertTrue(System.currentTimeMillis() - pressed >= 300);
		for (Bubble bubble : group) {
			assertTrue(bubble.timer > 0);
		}
		// Only the pressed group spins; the lone bubble at 8:8 does not.
		assertEquals(0, board.tiles[8][8].timer, 0);
		assertTrue(board.animator.timeLeft > 0);
		assertEquals("6", popupText());

		// Releasing on the same spot stops the spin, removes nothing and counts no move.
		run.device.release(at.x, at.y);
		run.frame();
		for (Bubble bubble : group) {
			assertEquals(0, bubble.timer, 0);
			assertTrue(onBoard(bubble));
		}
		assertEquals(0, board.animator.timeLeft, 0);
		assertEquals(0, board.score.lastScore);
	}

	@Test
	public void undoBringsBackThePreviousMoveAndDoesNothingAtTheFirst() throws Exception {
		startGame(GameType.STANDARD);
		layOut(3, 5, 4, 5, 4, 6);
		String start = colours();

		// Undo at the first snapshot changes nothing and keeps the one snapshot.
		run.tap(board.controller.view.header.undoButton);
		assertEquals(start, colours());
		assertEquals(1, board.history.size);

		// After one move and its animations, undo restores the layout and resets both the score
		// and the move count.
		tap(board.tiles[4][5]);
		run.seconds(1);
		assertEquals(6, (int) board.score.score);

		run.tap(board.controller.view.header.undoButton);
		assertEquals(start, colours());
		assertEquals(0, (int) board.score.score);
		assertEquals(0, board.score.lastScore);
	}

	@Test
	public void hintSpinsTheLargestGroupAndShowsItsScoreAtItsCentre() throws Exception {
		startGame(GameType.STANDARD);
		layOut(1, 1, 2, 1, 1, 2);
		// Adds a plus of five, colour 4, centred on 6:6, apart from the group of three at 1:1, 2:1
		// and 1:2. The hint picks the five, worth 5 * 4 = 20, and puts the popup at 6:6.
		paint(4, 6, 5, 5, 6, 6, 6, 7, 6, 6, 7);

		run.tap(board.controller.view.header.hintButton);
		assertTrue(board.tiles[6][6].timer > 0);
		assertTrue(board.tiles[6][7].timer > 0);
		assertEquals(0, board.tiles[1][1].timer, 0);
		assertEquals("20", popupText());
		assertTrue(board.tiles[6][6].position.epsilonEquals(board.animator.position, 0.001f));
		assertTrue(board.animator.timeLeft > 0);

		// A second hint replaces the popup and frees this texture, so its GL handle then reads 0.
		Texture shown = (Texture) popupField("textRegion");
		run.tap(board.controller.view.header.hintButton);
		assertEquals("the last popup's texture is freed", 0, shown.getTextureObjectHandle());
	}

	@Test
	public void lastMoveEndsTheGameAndRaisesTheModesBest() throws Exception {
		startGame(GameType.STANDARD);
		// The mode's best is set to 5, so this game's 6 points raise it.
		Settings.getInstance().standard = 5;
		// Once the bottom three go, the columns above them drop and nothing matches.
		layOut(4, 11, 5, 11, 6, 11);
		Sound finish = GameAssets.instance.sounds.finishSound;
		int finished = plays(finish);

		// In the same frame as the tap, the game is over: the finish sound plays and the message
		// shows the finish image.
		tap(board.tiles[5][11]);
		assertTrue(board.noMoves);
		assertEquals(finished + 1, plays(finish));
		MessageElement message = board.controller.view.messageElement;
		assertTrue(message.visible);
		assertSame(GameAssets.instance.finishTexts.finishText, message.icon);

		// Half a second later the game screen is still current; the results screen comes after
		// that.
		run.seconds(0.5f);
		assertSame(screen, run.screen());
		run.waitFor(GameResultsScreen.class, 5);
		assertTrue(run.screen() instanceof GameResultsScreen);
		// The STANDARD best rises from 5 to this game's score of 6.
		assertEquals(6, Settings.getInstance().standard);
	}

	@Test
	public void backPausesTheGameResumeRunsTheClockOnAndExitOpensTheMenu() throws Exception {
		startGame(GameType.STANDARD);
		// Back opens the pause dialog and stops the clock, which score.progress holds in
		// milliseconds.
		run.device.key(KeyEvent.KEYCODE_BACK);
		run.frame();
		float clock = board.score.progress;
		run.seconds(1);
		assertEquals(clock, board.score.progress, 0);

		run.tap(dialogButton(" RESUME "));
		run.seconds(1);
		// After resume the clock runs again: one second adds 1000 ms, within 50 ms.
		assertEquals(clock + 1000, board.score.progress, 50);

		// The app goes to the background and comes back: the clock runs on.
		run.background();
		run.controller.resume();
		run.seconds(1);
		assertEquals(clock + 2000, board.score.progress, 50);

		run.device.key(KeyEvent.KEYCODE_BACK);
		run.frame();
		// Dialog buttons are found by their exact text, spaces included.
		run.tap(dialogButton(" EXIT "));
		run.waitFor(MainMenuScreen.class, 5);
		assertTrue(run.screen() instanceof MainMenuScreen);
	}

	/** Starts a game of the given mode from the main menu's play button, in the middle of the screen. */
	private void startGame(GameType type) throws InterruptedException {
		run = new GameRun();
		run.toMainMenu();
		Settings.getInstance().questionLogGPGS = false;
		// Set before the play tap, so the new game starts in this mode.
		Settings.getInstance().gameType = type.value;
		run.device.tap(Device.WIDTH / 2, Device.HEIGHT / 2);
		screen = run.waitFor(GameScreen.class, 5);
		board = screen.gameRenderer.screen.board;
	}

	/**
	 * Puts a fresh bubble of colour (x + 2y) % 4 in every cell, gives the cells listed as x, y pairs
	 * colour 4, and makes this the board's only snapshot.
	 */
	private void layOut(int... cells) {
		for (int x = 0; x < board.columns; x++) {
			for (int y = 0; y < board.rows; y++) {
				board.placeTile(x, y, Bubble.ANIMATION_POP);
				board.tiles[x][y].data = BubbleType.fromCode((x + 2 * y) % 4);
			}
		}
		paint(4, cells);
		// Clearing the history and saving one snapshot makes this layout the state that undo
		// returns to, and the reason the history size is 1.
		board.history.clear();
		board.saveSnapshot();
	}

	private void paint(int colour, int... cells) {
		for (int i = 0; i < cells.length; i += 2) {
			// Reads the cells as x, y pairs, two values per step.
			board.tiles[cells[i]][cells[i + 1]].data = BubbleType.fromCode(colour);
		}
	}

	/** Where the board camera shows the bubble, in screen pixels from the top left. */
	private Vector2 onScreen(Bubble bubble) {
		// Projects the bubble's world position with the renderer's hudCamera. The projected y
		// counts up from the bottom, so it is subtracted from Device.HEIGHT.
		Vector3 p = screen.gameRenderer.hudCamera.project(new Vector3(bubble.position, 0));
		return new Vector2(p.x, Device.HEIGHT - p.y);
	}

	private void tap(Bubble bubble) {
		Vector2 at = onScreen(bubble);
		run.device.tap(at.x, at.y);
		run.frame();
	}

	private boolean onBoard(Bubble bubble) {
		// Compared by identity, so a removed bubble counts as gone even if another bubble of its
		// colour fills its cell.
		for (Bubble[] column : board.tiles) {
			for (Bubble b : column) {
				if (b == bubble) return true;
			}
		}
		return false;
	}

	/** The empty cells, as "x:y " in column order. */
	private String holes() {
		StringBuilder holes = new StringBuilder();
		for (int x = 0; x < board.columns; x++) {
			for (int y = 0; y < board.rows; y++) {
				// For example, empty tops in columns 5 and 6 give "5:0 6:0 ", the form the cases'
				// patterns match.
				if (board.tiles[x][y] == null) holes.append(x).append(':').append(y).append(' ');
			}
		}
		return holes.toString();
	}

	private String colours() {
		StringBuilder colours = new StringBuilder();
		for (Bubble[] column : board.tiles) {
			for (Bubble b : column) {
				// One character per cell in column order, with '-' for an empty cell, so two
				// results are equal only when every cell matches.
				colours.append(b == null ? "-" : b.data.code);
			}
		}
		return colours.toString();
	}

	private String popupText() throws ReflectiveOperationException {
		return (String) popupField("text");
	}

	private Object popupField(String name) throws ReflectiveOperationException {
		Field field = ScorePopup.class.getDeclaredField(name);
		field.setAccessible(true);
		// The popup is the board's animator, whose private fields are read by reflection.
		return field.get(board.animator);
	}

	/** How often libGDX's Android sound was played (its recent streams, up to 8). */
	private static int plays(Sound sound) throws ReflectiveOperationException {
		Field streams = sound.getClass().getDeclaredField("streamIds");
		streams.setAccessible(true);
		// Tests compare this count before and after a move rather than reading it as a total.
		return ((IntArray) streams.get(sound)).size;
	}

	private TextButton dialogButton(String text) {
		// Searches the static stage's actors for a Dialog and takes each child of its button table
		// as a TextButton.
		for (Actor actor : GameScreen.stage.getActors()) {
			if (actor instanceof Dialog) {
				for (Actor button : ((Dialog) actor).getButtonTable().getChildren()) {
					if (text.equals(((TextButton) button).getText().toString())) return (TextButton) button;
				}
			}
		}
		// If no dialog has the button, the test fails and names the text it looked for.
		throw new AssertionError("no " + text + " button");
	}
}
