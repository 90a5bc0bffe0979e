/*
 * Runs the splash in real-time frames, because its wait is measured by the clock. Three things are
 * checked: the splash opens the main menu by itself some seconds after loading, a touch opens it
 * sooner, and the music starts.
 */
package pl.talvolor.bubblebreaker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import pl.talvolor.bubblebreaker.core.AudioManager;
import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.screen.MainMenuScreen;
import pl.talvolor.bubblebreaker.screen.StartScreen;

/**
 * The start: the splash loads the assets and opens the main menu. Run alone, it is the game's start
 * command, printing the game's own log lines.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashLoadsAssetsAndOpensMainMenuAfterFourSeconds() throws Exception {
		// Sends Robolectric's log to standard output, so the game's log lines are printed.
		ShadowLog.stream = System.out;
		GameRun run = new GameRun();
		run.frame();
		assertTrue(run.screen() instanceof StartScreen);
		run.until(() -> GameAssets.instance.music != null, 10);
		// Timed from the moment the music asset exists, which marks the end of loading.
		long loaded = System.currentTimeMillis();
		run.until(() -> run.screen() instanceof MainMenuScreen, 10);
		assertTrue(run.screen() instanceof MainMenuScreen);
		assertTrue(System.currentTimeMillis() - loaded >= 3500);
		assertNotNull(GameAssets.instance.colorTextures);
	}

	@Test
	public void touchOnSplashOpensMainMenuAtOnce() throws Exception {
		GameRun run = new GameRun();
		run.until(() -> GameAssets.instance.music != null, 10);
		run.device.tap(540, 960);
		// Gives 1.5 seconds of frames for the fade to the main menu to finish.
		run.seconds(1.5f);
		assertTrue(run.screen() instanceof MainMenuScreen);
	}

	@Test
	public void musicPlaysWhenTheMusicSettingIsOn() throws Exception {
		GameRun run = new GameRun();
		// Waits in real time until the audio manager has its music.
		run.until(() -> AudioManager.instance.music != null, 10);
		assertTrue(AudioManager.instance.music.isPlaying());
	}
}
