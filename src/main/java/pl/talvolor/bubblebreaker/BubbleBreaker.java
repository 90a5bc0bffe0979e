/*
 * Game entry point built on AbstractGame. The constructor wraps the platform listeners and
 * publishes them in static fields that any screen can reach. create loads the base atlas
 * synchronously and opens StartScreen. The lifecycle overrides add logging, a settings save on
 * pause, and asset disposal after the screens are hidden.
 */
package pl.talvolor.bubblebreaker;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.ScreenMetrics;
import pl.talvolor.bubblebreaker.core.Settings;
import pl.talvolor.bubblebreaker.core.UiTextures;
import pl.talvolor.bubblebreaker.events.AnalyticsForwarder;
import pl.talvolor.bubblebreaker.events.AnalyticsListener;
import pl.talvolor.bubblebreaker.events.GameListener;
import pl.talvolor.bubblebreaker.events.ListenerForwarder;
import pl.talvolor.bubblebreaker.events.ScoreListener;
import pl.talvolor.bubblebreaker.events.ThrottledScoreListener;
import pl.talvolor.bubblebreaker.screen.StartScreen;

public class BubbleBreaker extends AbstractGame {
	
	private static final String TAG4 = BubbleBreaker.class.getName();
	
	/**
	 * These fields are static, so each construction replaces the previous listeners for all code
	 * that reads them.
	 */
	public static ScoreListener adService = null;
	public static GameListener gameServices = null;
	public static AnalyticsListener analytics = null;

	public BubbleBreaker(GameListener services,
			ScoreListener ads,					 
			AnalyticsListener analityc
     ) {
	    gameServices = new ListenerForwarder(services);
	    // Score callbacks pass through ThrottledScoreListener before they reach AdController.
	    adService = new ThrottledScoreListener(ads);
	    analytics = new AnalyticsForwarder(analityc);
	}

	@Override
	public final void create() {
		Gdx.app.setLogLevel(Application.LOG_DEBUG);

		super.create();
				 
		ScreenMetrics.applyScreenSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		GameAssets assets = GameAssets.instance;
		AssetManager assetManager = new AssetManager();
		assets.assetManager = assetManager;
		// GameAssets receives loading errors as the manager's error listener.
		assetManager.setErrorListener(assets);
		assetManager.load("base/base.pack", TextureAtlas.class);
		// finishLoading blocks until the atlas is loaded, so the get below and the UiTextures
		// construction can use it immediately.
		assetManager.finishLoading();

		TextureAtlas atlas = assetManager.get("base/base.pack");

		assets.uiTextures = new UiTextures(assets, atlas);

		ScreenMetrics.applyScreenSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// A null transition has zero duration, so the first render switches straight to
		// StartScreen and gives it input.
		setScreen(new StartScreen(this), null);
	}
	
	@Override
	public final void resume() {
		Gdx.app.log(TAG4, "------Main class resume");
		super.resume();
	}
	
	@Override
	public final void pause() {
		Gdx.app.log(TAG4, "------ Main class pause");
		// Settings are saved before the screens are paused.
		Settings.getInstance().save();
		super.pause();
	}
	
	public static void collectGarbage() {
		Runtime runtime = Runtime.getRuntime();
		runtime.gc();
		runtime.gc();
		runtime.gc();
	}

	@Override
	public final void dispose() {
		Gdx.app.log(TAG4, "------ Main class dispose");
		// The screens are hidden before the shared assets are disposed.
		super.dispose();
		GameAssets.instance.dispose();
	}
}
