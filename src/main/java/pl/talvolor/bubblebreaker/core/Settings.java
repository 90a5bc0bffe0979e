package pl.talvolor.bubblebreaker.core;

import com.badlogic.gdx.t;

import java.util.UUID;

import pl.talvolor.bubblebreaker.BubbleBreaker;
import pl.talvolor.bubblebreaker.core.config.GameType;

/**
 * Settings
 * Implement the Singleton pattern to make sure that only one instance of the Settings class.
 */
public class Settings {
	
	private static Settings instance;
	
	/** Class tag.*/
	public static final String TAG = Settings.class.getName();

	/** Default auto logging GPGS. */
	public static boolean autologDefault = false;
	
	/** Default GPGS login question. */
	public static boolean questionLogDefault = true;
	
	/** Default "display rate it question every x game laps". */
	public static int rateQuestionLapsDefault = 25;
	
	/** Default "application has been rated before". */
	public static boolean ratedDefault = false;
	
	/** Default "application has been shared before". */
	public static boolean sharedDefault = false;
	
	/** Default "sound enabled". */
	public static boolean soundDefault = true;
	
	/** Default sound volume. */
	public static float soundVolumeDefault = 0.7f;
	
	/** Default "music enabled". */
	public static boolean musicDefault = true;
	
	/** Default music volume. */
	public static float musicVolumeDefault = 0.3f;
	
	/** Default "question shown". */
	public static boolean questionShownDefault = false;
	
	/** Default "shared app prompt enabled". */
	public static boolean sharedPromptDefault = false;
	
	/** Default ShowFpsCounter". */
	public static boolean showFpsCounterDefault = false;
	
	/** Default colorblind Mode". */
	public static boolean colorBlindDefault = false;
	
	/** Default custom params".	 */
	public static boolean customParamsDefault = false;
		
	/** Default gameType".	 */
	public static int gameTypeDefault = GameType.STANDARD.value;
		
	/** Default bubbles count".	 */
	public static int bubblesCountDefault = 12;
	
	/** Default colors count".	 */
	public static int colorsCountDefault = 5;
	
	// Shared preferences to store the setting information.
	private t prefs = new t("prefs");
	
	/** Time of the last score request. */
	public long lastRequestTime = System.currentTimeMillis();
	
	/** Total games count. */
	public int totalGames = 0;
	
	/** Unique anonymous identifier */
	public String uuid = null;
	
	/** Show rate it question every x game runs. */
	public int showRateItQuestionLaps;

	/** Setting: Rated. */
	public boolean rated;
	
	/** Setting: Shared. */
	public boolean shared;
	
	/** Setting: Sound effect enabled or disabled. */
	public boolean sound;
	
	/** Setting: Music enabled or disabled. */
	public boolean music;
	
	/** Setting: GPGS login question. */
	public boolean questionLogGPGS;
	
	/** Setting: Auto logging GPGS */
	public boolean autologGPGS;
	
	/** Setting: Standard mode. */
	public int standard = 0;
	
	/** Setting: Continuous mode. */
	public int continuous = 0;
	
	/** Setting: Shift mode. */
	public int shift = 0;

	/** Setting: Megashift mode. */
	public int megashift = 0;
	
	/** Setting: Tap limited mode. */
	public int tapLimit = 0;

	/** Setting: Time limited mode. */
	public int timeLimit = 0;
	
	/** Setting: Show FPS counter */
	public boolean showFpsCounter;
	
	/** Setting: Box2d Debug */
	public boolean box2dDebug;
	
	/** Setting: Color Blind mode */
	public boolean colorBlindMode;
	
	/** Setting: Bubble scale. */
	public float scale;
	
	/** Setting: custom params. */
	public boolean customParams;
	
	/** Setting: Game mode. */
	public int gameType;
	
	/** Setting: Bubbles count. */
	public int bubblesCount;
	
	/** Setting: Colors count. */
	public int colorsCount;
	
	/**
	 * Loading in the constructor means the first getInstance call reads the preferences store.
	 */
	private Settings() {
		load();
	}
	
	/**
	 * Load settings.
	 */
	public final void load () {
			
		// A fresh UUID is used only when none is stored; it persists only after save.
		uuid = prefs.b("uuid", UUID.randomUUID().toString());
		
		showRateItQuestionLaps = prefs.b("showRateItQuestionLaps", rateQuestionLapsDefault);
		rated = prefs.b("rated", ratedDefault);
		shared = prefs.b("shared", sharedDefault);
		sound = prefs.b("sound", soundDefault);
		music = prefs.b("music", musicDefault);
		customParams = prefs.b("customParams", customParamsDefault);
		colorBlindMode = prefs.b("colorBlindMode", colorBlindDefault);
		showFpsCounter = prefs.b("showFpsCounter", showFpsCounterDefault);
		// Debug drawing always starts off regardless of the stored value.
		box2dDebug =  false;
		totalGames = prefs.b("totalGames", 0);
		gameType = prefs.b("gameType", gameTypeDefault);
		autologGPGS = prefs.b("autologGPGS", autologDefault);
		questionLogGPGS = prefs.b("questionLogGPGS", questionLogDefault);
		bubblesCount = prefs.b("bubblesCount", bubblesCountDefault);
		colorsCount = prefs.b("colorsCount", colorsCountDefault);
		
		//Load game modes results.
		standard = prefs.b("standard", 0);
		continuous = prefs.b("continuous", 0);
		shift = prefs.b("shift", 0);
		megashift = prefs.b("megashift", 0);
		tapLimit = prefs.b("tapLimit", 0);
		timeLimit = prefs.b("timeLimit", 0);
	}
	
	/**
	 * Save settings.
	 */
	public final void save () {
		
		prefs.a("uuid", uuid);
		prefs.a("showRateItQuestionLaps", showRateItQuestionLaps);
		prefs.a("rated", rated);
		prefs.a("shared", shared);
		prefs.a("sound", sound);
		prefs.a("music", music);
		prefs.a("showFpsCounter", showFpsCounter);
		prefs.a("box2dDebug", box2dDebug);
		prefs.a("totalGames", totalGames);
		prefs.a("gameType", gameType);
		prefs.a("bubblesCount", bubblesCount);
		prefs.a("colorsCount", colorsCount);
		prefs.a("customParams", customParams);
		prefs.a("colorBlindMode", colorBlindMode);
		// The stored auto-login flag comes from the live Play Services state, not from
		// autologGPGS.
		prefs.a("autologGPGS", BubbleBreaker.gameServices.isEnabled());
		prefs.a("questionLogGPGS", questionLogGPGS);
		
		//Save game modes results.
		prefs.a("standard", standard);
		prefs.a("standard", standard);
		prefs.a("continuous", continuous);
		prefs.a("shift", shift);
		prefs.a("megashift", megashift);
		prefs.a("tapLimit", tapLimit);
		prefs.a("timeLimit", timeLimit);

		// Flushes the preferences to storage; without it the values may not be kept.
		prefs.a();
	}
	
	/**
	 * Lazy singleton without synchronization; intended for the single game thread.
	 */
	public static Settings getInstance() {
		 if (instance == null) {
	          instance = new Settings();
	       }
	       return instance;
	}
}
