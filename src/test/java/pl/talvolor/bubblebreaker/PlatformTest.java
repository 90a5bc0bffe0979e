/*
 * Drives the launcher through GameRun and checks the platform side that the game calls into: which
 * banner each screen shows, when the interstitial loads and shows, the analytics hits, signing in
 * before the leaderboards and after a failure, and the settings that outlive a pause. Each test
 * builds its own GameRun, which first clears the game's singletons.
 */
package pl.talvolor.bubblebreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import pl.talvolor.bubblebreaker.core.Settings;
import pl.talvolor.bubblebreaker.events.GameEvent;
import pl.talvolor.bubblebreaker.events.GameScene;
import pl.talvolor.bubblebreaker.events.Lifecycle;
import pl.talvolor.bubblebreaker.screen.GameScreen;
import pl.talvolor.bubblebreaker.screen.SettingsScreen;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	@Test
	public void bannersFollowTheScreensAndNeverShowTogether() throws Exception {
		GameRun run = new GameRun();
		AndroidLauncher launcher = run.launcher;
		run.toMainMenu();
		// The main menu shows the first banner, the game screen the second, and the settings
		// screen neither, so both are never visible at once.
		assertEquals(View.VISIBLE, launcher.bannerAd.getVisibility());
		assertEquals(View.GONE, launcher.secondBannerAd.getVisibility());

		Settings.getInstance().questionLogGPGS = false;
		// Taps the play button in the middle of the screen.
		run.device.tap(540, 960);
		GameScreen game = run.waitFor(GameScreen.class, 10);
		assertEquals(View.GONE, launcher.bannerAd.getVisibility());
		assertEquals(View.VISIBLE, launcher.secondBannerAd.getVisibility());

		game.openSettings();
		run.waitFor(SettingsScreen.class, 10);
		assertEquals(View.GONE, launcher.bannerAd.getVisibility());
		assertEquals(View.GONE, launcher.secondBannerAd.getVisibility());
	}

	@Test
	public void interstitialLoadsOnSplashAndShowsAtMostEveryTwoMinutes() throws Exception {
		GameRun run = new GameRun();
		// A tenth of a second of frames is enough for the splash to load the interstitial.
		run.seconds(0.1f);
		AndroidLauncher launcher = run.launcher;
		assertTrue(launcher.interstitialAd.isLoaded());
		assertEquals(0, launcher.interstitialAd.getShowCount());

		// This timeout comes less than two minutes after lastRequestTime, so nothing is shown.
		BubbleBreaker.adService.onTimeout();
		assertEquals(0, launcher.interstitialAd.getShowCount());

		// Moving lastRequestTime back 120000 ms, two minutes, makes the next timeout due.
		Settings.getInstance().lastRequestTime -= 120000L;
		BubbleBreaker.adService.onTimeout();
		assertEquals(1, launcher.interstitialAd.getShowCount());
		assertTrue("reloaded after closing", launcher.interstitialAd.isLoaded());

		// With no listener, the next timeout shows the loaded ad and nothing reloads it. The one
		// after finds none ready and loads one without showing it, so the show count stays at 2.
		launcher.interstitialAd.setAdListener(null);
		Settings.getInstance().lastRequestTime -= 120000L;
		BubbleBreaker.adService.onTimeout();
		assertFalse(launcher.interstitialAd.isLoaded());
		Settings.getInstance().lastRequestTime -= 120000L;
		BubbleBreaker.adService.onTimeout();
		assertTrue("a timeout with none ready loads one", launcher.interstitialAd.isLoaded());
		assertEquals(2, launcher.interstitialAd.getShowCount());
	}

	@Test
	public void analyticsSendsSceneEventAndLabelAndStopOnce() throws Exception {
		GameRun run = new GameRun();
		AndroidLauncher launcher = run.launcher;
		BubbleBreaker.analytics.trackEventWithLabel(GameScene.MENU, GameEvent.BUTTON_CLICKED, "Start button");
		run.background();
		// Pausing adds no hit. The three hits are the launch's start, this event, and the STOP
		// sent on stop.
		run.controller.stop();

		List<Map<String, String>> hits = launcher.getTracker(TrackerType.APP_TRACKER).getHits();
		assertEquals(3, hits.size());
		assertEquals("MENU", hits.get(1).get("&ec"));
		assertEquals("BUTTON_CLICKED", hits.get(1).get("&ea"));
		assertEquals("Start button", hits.get(1).get("&el"));
		assertEquals("APPLICATION", hits.get(2).get("&ec"));
		assertEquals("STOP", hits.get(2).get("&ea"));
		// getTracker keeps one tracker per type: the same object on every call, and another object
		// for another type.
		assertSame(launcher.getTracker(TrackerType.APP_TRACKER), launcher.getTracker(TrackerType.APP_TRACKER));
		assertNotSame(launcher.getTracker(TrackerType.APP_TRACKER), launcher.getTracker(TrackerType.GLOBAL_TRACKER));
	}

	@Test
	public void leaderboardsSignInFirstThenOpen() throws Exception {
		GameRun run = new GameRun();
		AndroidLauncher launcher = run.launcher;
		assertFalse(BubbleBreaker.gameServices.isEnabled());

		// Not signed in yet, so a tick signs in first and then opens the leaderboards for a result
		// with request code 100. Signing in sets autologGPGS and clears questionLogGPGS.
		BubbleBreaker.gameServices.onTick();
		IntentForResult opened = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(100, opened.requestCode);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", opened.intent.getAction());
		assertTrue(BubbleBreaker.gameServices.isEnabled());
		assertTrue(Settings.getInstance().autologGPGS);
		assertFalse(Settings.getInstance().questionLogGPGS);

		// Once signed in, the next tick opens the leaderboards straight away with the same code.
		BubbleBreaker.gameServices.onTick();
		assertEquals(100, shadowOf(launcher).getNextStartedActivityForResult().requestCode);

		shadowOf(launcher).receiveResult(opened.intent, 0, new Intent());
		assertTrue(ShadowLog.getLogsForTag("GameHelper").stream().anyMatch(log -> log.msg.contains("req=100")));
	}

	@Test
	public void failedSignInShowsToastAndStopsTheCallback() throws Exception {
		GameRun run = new GameRun();
		// With sign-in set to fail, onAction calls only the callback's stop, never its start, and
		// shows a toast.
		run.launcher.gameHelper.failSignIn = true;
		StringBuilder calls = new StringBuilder();
		BubbleBreaker.gameServices.onAction(new Lifecycle() {
			@Override
			public void start() {
				calls.append("start");
			}

			@Override
			public void stop() {
				calls.append("stop");
			}
		});
		assertEquals("stop", calls.toString());
		assertEquals("GPGS login failed", ShadowToast.getTextOfLatestToast());
		assertFalse(BubbleBreaker.gameServices.isEnabled());
	}

	@Test
	public void settingsSavedOnPauseAreLoadedByTheNextLaunch() throws Exception {
		GameRun run = new GameRun();
		// Signing in here sets autologGPGS, which is then saved with the fields below.
		BubbleBreaker.gameServices.onAction(null);
		Settings saved = Settings.getInstance();
		saved.showRateItQuestionLaps = 7;
		saved.rated = true;
		saved.shared = true;
		saved.sound = false;
		saved.music = false;
		saved.showFpsCounter = true;
		saved.totalGames = 3;
		saved.gameType = 4;
		saved.bubblesCount = 9;
		saved.colorsCount = 6;
		saved.customParams = true;
		saved.colorBlindMode = true;
		saved.questionLogGPGS = false;
		saved.standard = 11;
		saved.continuous = 12;
		saved.shift = 13;
		saved.megashift = 14;
		saved.tapLimit = 15;
		saved.timeLimit = 16;
		// The settings are saved when the game pauses, which background waits for on the GL
		// thread.
		run.background();

		// The new GameRun clears the Settings instance, so getInstance returns a new object loaded
		// from what was saved, with the same uuid.
		new GameRun();
		Settings loaded = Settings.getInstance();
		assertNotSame(saved, loaded);
		assertEquals(saved.uuid, loaded.uuid);
		assertEquals(7, loaded.showRateItQuestionLaps);
		assertTrue(loaded.rated && loaded.shared && loaded.showFpsCounter && loaded.customParams && loaded.colorBlindMode);
		assertFalse(loaded.sound || loaded.music || loaded.questionLogGPGS);
		assertTrue(loaded.autologGPGS);
		assertEquals(3, loaded.totalGames);
		assertEquals(4, loaded.gameType);
		assertEquals(9, loaded.bubblesCount);
		assertEquals(6, loaded.colorsCount);
		assertEquals("11 12 13 14 15 16", loaded.standard + " " + loaded.continuous + " " + loaded.shift + " "
				+ loaded.megashift + " " + loaded.tapLimit + " " + loaded.timeLimit);
	}
}
