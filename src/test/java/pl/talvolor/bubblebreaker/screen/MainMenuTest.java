/*
 * Taps the main menu's buttons through GameRun as a player would, then checks Settings, the stored
 * preferences, button styles, music, recorded hits and started Android intents. The helpers find
 * dialog buttons by text, open the stored preferences, fetch the latest hit and leave a running
 * game through the pause dialog. The play tests set totalGames and the stored laps to decide
 * whether a rate or sign-in question comes before the game.
 */
package pl.talvolor.bubblebreaker.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.talvolor.bubblebreaker.BubbleBreaker;
import pl.talvolor.bubblebreaker.GameRun;
import pl.talvolor.bubblebreaker.core.AudioManager;
import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.Settings;

/** The main menu's round buttons and its quit question, touched as a player would. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * The expected store link, which both the rate intent's data and the share text must equal.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=com.example.bubblegame";

	/** The button of the dialog on the stage whose text is the given one, spaces aside. */
	static TextButton dialogButton(Stage stage, String text) {
		// Only dialogs lying directly on the stage are searched, and each child of their button
		// table is cast to TextButton; trimming lets padded button texts match. An AssertionError
		// is thrown when nothing matches, so a missing dialog fails the test at once.
		for (Actor actor : stage.getActors()) {
			if (!(actor instanceof Dialog)) continue;
			for (Actor button : ((Dialog) actor).getButtonTable().getChildren()) {
				if (((TextButton) button).getText().toString().trim().equals(text)) return (TextButton) button;
			}
		}
		throw new AssertionError("no dialog button " + text);
	}

	static SharedPreferences prefs(GameRun run) {
		// Reads the store that Settings writes through libGDX Preferences under "prefs", so the
		// asserts see the saved values.
		return run.launcher.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	}

	static Map<String, String> lastHit(GameRun run) {
		// The newest hit is last in the list; on an empty list the index would be -1 and the call
		// would throw.
		return run.hits().get(run.hits().size() - 1);
	}

	@Test
	public void soundAndMusicButtonsFlipSaveSwapIconAndStopOrStartMusic() throws Exception {
		GameRun run = new GameRun();
		MainMenuScreen menu = run.toMainMenu();

		// With sound off, the preference is saved, the icon style swaps and playSound returns -1
		// instead of playing, while music keeps playing because it has its own switch.
		run.tap(menu.soundButton.getImage());
		assertFalse(Settings.getInstance().sound);
		assertFalse(prefs(run).getBoolean("sound", true));
		assertSame(GameAssets.instance.skin.get("noSound", ImageButtonStyle.class), menu.soundButton.getStyle());
		assertEquals(-1, AudioManager.instance.playSound(GameAssets.instance.sounds.tapSound));
		assertTrue(AudioManager.instance.music.isPlaying());

		run.tap(menu.musicButton.getImage());
		assertFalse(Settings.getInstance().music);
		assertFalse(prefs(run).getBoolean("music", true));
		assertSame(GameAssets.instance.skin.get("noMusic", ImageButtonStyle.class), menu.musicButton.getStyle());
		assertFalse(AudioManager.instance.music.isPlaying());

		run.tap(menu.musicButton.getImage());
		// The default here is false, so true proves that the second tap saved music back on.
		assertTrue(prefs(run).getBoolean("music", false));
		assertSame(GameAssets.instance.skin.get("music", ImageButtonStyle.class), menu.musicButton.getStyle());
		assertTrue(AudioManager.instance.music.isPlaying());
	}

	@Test
	public void rateOpensStoreAndShareOpensChooserBothMarkedSavedAndTracked() throws Exception {
		GameRun run = new GameRun();
		MainMenuScreen menu = run.toMainMenu();

		run.tap(menu.rateButton.getImage());
		assertTrue(prefs(run).getBoolean("rated", false));
		assertEquals("MENU", lastHit(run).get("&ec"));
		assertEquals("RATE", lastHit(run).get("&ea"));
		// Each getNextStartedActivity call takes the next started intent, so the store view comes
		// first and the share chooser second.
		Intent store = shadowOf(run.launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE, store.getDataString());

		run.tap(menu.shareButton.getImage());
		assertTrue(prefs(run).getBoolean("shared", false));
		assertEquals("SHARE", lastHit(run).get("&ea"));
		Intent chooser = shadowOf(run.launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, and its text is the store
		// link.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void helpOpensCreditsWhoseBackReturnsAndBackOnMenuAsksToQuit() throws Exception {
		GameRun run = new GameRun();
		MainMenuScreen menu = run.toMainMenu();

		run.tap(menu.helpButton.getImage());
		run.waitFor(CreditsScreen.class, 5);
		run.device.key(KeyEvent.KEYCODE_BACK);
		menu = run.waitFor(MainMenuScreen.class, 5);

		run.device.key(KeyEvent.KEYCODE_BACK);
		// One frame lets the quit dialog reach the stage before dialogButton looks for it.
		run.frame();
		run.tap(dialogButton(menu.stage, "NO"));
		// Half a second of frames gives NO time to act; the activity not finishing shows that NO
		// keeps the app open.
		run.seconds(0.5f);
		assertFalse(run.launcher.isFinishing());
		run.device.key(KeyEvent.KEYCODE_BACK);
		run.frame();
		run.tap(dialogButton(menu.stage, "YES"));
		run.frame();
		assertTrue(run.launcher.isFinishing());
	}

	/** Back during a game, then EXIT on the pause dialog. */
	static MainMenuScreen backToMenu(GameRun run) throws InterruptedException {
		run.device.key(KeyEvent.KEYCODE_BACK);
		run.frame();
		// The pause dialog lives on GameScreen's static stage, not on the menu's.
		run.tap(dialogButton(GameScreen.stage, "EXIT"));
		return run.waitFor(MainMenuScreen.class, 5);
	}

	@Test
	public void rateQuestionComesFirstAtItsCountAndNowRatesOpensStoreThenStarts() throws Exception {
		GameRun run = new GameRun();
		MainMenuScreen menu = run.toMainMenu();
		// The start tap raises totalGames to 25, the count at which the rate question appears
		// instead of the game, so the menu stays the current screen.
		Settings.getInstance().totalGames = 24;

		run.tap(menu.playButton.getImage());
		run.seconds(0.5f);
		assertEquals(25, Settings.getInstance().totalGames);
		assertEquals("RATE_QUESTION", lastHit(run).get("&ea"));
		assertSame(menu, run.screen());

		run.tap(dialogButton(menu.stage, "NOW"));
		assertTrue(prefs(run).getBoolean("rated", false));
		// MAX_VALUE as the next lap count is one totalGames can no longer reach, so the question
		// does not come again.
		assertEquals(Integer.MAX_VALUE, prefs(run).getInt("showRateItQuestionLaps", 0));
		// the start button's event comes last
		assertEquals("RATE_FROM_QUESTION", run.hits().get(run.hits().size() - 2).get("&ea"));
		assertEquals(STORE, shadowOf(run.launcher).getNextStartedActivity().getDataString());
		run.waitFor(GameScreen.class, 5);
	}

	@Test
	public void rateQuestionLaterAsksAgain25GamesOnAndNeverStopsIt() throws Exception {
		GameRun run = new GameRun();
		MainMenuScreen menu = run.toMainMenu();
		// Switching off questionLogGPGS stops the sign-in question from coming first, as the
		// sign-in tests show it does on a fresh first game.
		Settings.getInstance().questionLogGPGS = false;
		Settings.getInstance().totalGames = 24;

		run.tap(menu.playButton.getImage());
		run.seconds(0.5f);
		run.tap(dialogButton(menu.stage, "LATER"));
		// LATER moves the next question 25 games on, from 25 to 50.
		assertEquals(50, prefs(run).getInt("showRateItQuestionLaps", 0));
		assertFalse(prefs(run).getBoolean("rated", false));
		run.waitFor(GameScreen.class, 5);

		menu = backToMenu(run);
		// With 48 the start tap makes 49, below 50, so the game starts with no question; the next
		// start makes 50 and asks again.
		Settings.getInstance().totalGames = 48;
		run.tap(menu.playButton.getImage());
		run.waitFor(GameScreen.class, 5);

		menu = backToMenu(run);
		run.tap(menu.playButton.getImage());
		run.seconds(0.5f);
		run.tap(dialogButton(menu.stage, "NEVER"));
		assertEquals(Integer.MAX_VALUE, prefs(run).getInt("showRateItQuestionLaps", 0));
		run.waitFor(GameScreen.class, 5);
		assertNull(shadowOf(run.launcher).getNextStartedActivity());
	}

	@Test
	public void signInQuestionYesSignsInThenStarts() throws Exception {
		GameRun run = new GameRun();
		MainMenuScreen menu = run.toMainMenu();

		run.tap(menu.playButton.getImage());
		run.seconds(0.5f);
		// On fresh settings the first start makes totalGames 1, and the sign-in question holds the
		// menu on screen.
		assertEquals(1, Settings.getInstance().totalGames);
		assertSame(menu, run.screen());
		run.tap(dialogButton(menu.stage, "YES"));
		assertTrue(BubbleBreaker.gameServices.isEnabled());
		// Either answer stores questionLogGPGS false; YES also turns the game services on.
		assertFalse(prefs(run).getBoolean("questionLogGPGS", true));
		run.waitFor(GameScreen.class, 5);
	}

	@Test
	public void signInQuestionNoStartsAndIsNotAskedAgain() throws Exception {
		GameRun run = new GameRun();
		MainMenuScreen menu = run.toMainMenu();

		run.tap(menu.playButton.getImage());
		run.seconds(0.5f);
		run.tap(dialogButton(menu.stage, "NO"));
		assertFalse(BubbleBreaker.gameServices.isEnabled());
		assertFalse(prefs(run).getBoolean("questionLogGPGS", true));
		run.waitFor(GameScreen.class, 5);

		menu = backToMenu(run);
		run.tap(menu.playButton.getImage());
		run.waitFor(GameScreen.class, 5);
		// The second start skips the question and goes straight to the game, counting 2 games.
		assertEquals(2, Settings.getInstance().totalGames);
	}
}
