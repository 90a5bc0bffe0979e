/*
 * Shows the splash and loading screen: an animated logo and title with a dot progress indicator
 * while game assets load in the background. onShow builds the skin synchronously and queues the
 * atlas, sounds and music on the asset manager. update polls the manager each frame and animates
 * the dots until loading ends; it then creates the asset holders once, fades the indicator and
 * schedules the main menu. Taps, the four-second timer and goToMainMenu all go through
 * openMainMenu, whose navigating flag lets only the first of them switch screens.
 */
package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Timer;

import pl.talvolor.bubblebreaker.AbstractGame;
import pl.talvolor.bubblebreaker.BubbleBreaker;
import pl.talvolor.bubblebreaker.core.AudioManager;
import pl.talvolor.bubblebreaker.core.ColorTextures;
import pl.talvolor.bubblebreaker.core.FinishTexts;
import pl.talvolor.bubblebreaker.core.Fonts;
import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.MusicHolder;
import pl.talvolor.bubblebreaker.core.Settings;
import pl.talvolor.bubblebreaker.core.SoundHolder;

public class StartScreen extends AbstractMenuScreen {
	private static final String CLASS_NAME = StartScreen.class.getName();

	private Image logoImage;
	private Image titleImage;
	private Image loadingDot;
	private Image loadingDot1;
	private Image loadingDot2;
	private Image loadingDot3;
	private HorizontalGroup loadingDots;
	private Table bottomTable;
	
	/**
	 * Set by the first openMainMenu call that switches screens; later calls then return without
	 * effect.
	 */
	private boolean navigating = false;
	/**
	 * Guards the one-time setup after loading completes, since assetManager.update keeps returning
	 * true afterwards.
	 */
	private boolean loaded = false;
	private float elapsedTime = 0;
	private int animationStep = 0;

	public StartScreen(AbstractGame game) {
		super(game);
	}
	
	@Override
	protected final void buildUi() {
		super.buildUi();
		
		Table logoTable = new Table();
		logoImage = new Image(GameAssets.instance.uiTextures.verticalLogo);
		logoTable.add(logoImage).center();
		
		// Centres the origin so the scale pulse and the rotations pivot around the logo's middle.
		logoImage.setOrigin(logoImage.getWidth() / 2, logoImage.getHeight() / 2);
		MoveByAction moveAction = Actions.moveBy(0f, -80f, 0.0001f, null);
		DelayAction startDelay = Actions.delay(10f);
		SequenceAction pulse = Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 1f, Interpolation.smooth2),
				Actions.scaleTo(0.9f, 0.9f, 1f, Interpolation.smooth2));
		DelayAction rotateDelay = Actions.delay(0.5f);
		RotateByAction rotateLeft = Actions.rotateBy(-360.0f, 1.8f, Interpolation.smooth2);
		DelayAction pauseDelay = Actions.delay(20.0f);
		RotateByAction rotateRight = Actions.rotateBy(360.0f, 1.8f, Interpolation.smooth2);
		DelayAction endDelay = Actions.delay(0.2f);
		SequenceAction rotation = Actions.action(SequenceAction.class);
		rotation.addAction(rotateDelay);
		rotation.addAction(rotateLeft);
		rotation.addAction(pauseDelay);
		rotation.addAction(rotateRight);
		rotation.addAction(endDelay);
		// The logo drops 80 units at once, waits 10 s, then loops forever. Each loop runs the 2 s
		// pulse beside the rotation sequence, which lasts 0.5 + 1.8 + 20 + 1.8 + 0.2 = 24.3 s. A
		// parallel ends when both branches finish, so every iteration lasts 24.3 s and the pulse
		// plays only in its first 2 s.
		logoImage.addAction(Actions.sequence(moveAction, startDelay,
				Actions.forever(Actions.sequence(Actions.parallel(pulse, rotation)))));
		
		logoTable.center();
		
		final Table titleTable = new Table();
		titleImage = new Image(GameAssets.instance.uiTextures.title);
		titleTable.add(titleImage);
		titleTable.top().padTop(GameConfig.screenWidth);
		
		final Table progressTable = new Table();
		loadingDot = new Image(GameAssets.instance.uiTextures.loading);
		loadingDot1 = new Image(GameAssets.instance.uiTextures.loadingDot);
		loadingDot2 = new Image(GameAssets.instance.uiTextures.loadingDot);
		loadingDot3 = new Image(GameAssets.instance.uiTextures.loadingDot);
		loadingDots = new HorizontalGroup();
		loadingDots.addActor(loadingDot);
		// Only the loading image is added here; update appends the dots after it.
		progressTable.add(loadingDots).bottom().center();
		
		bottomTable = progressTable;
		bottomTable.bottom().left().padLeft(150).padBottom(50f);
		
        root.add(titleTable);
        root.add(logoTable);

        root.add(bottomTable);
	}

	@Override
	protected final Table createHeaderTable() {
		return new Table();
	}

	@Override
	protected final Table createContentTable() {
		return new Table();
	}

	@Override
	protected final Table createFooterTable() {
		return new Table();
	}
	
	@Override
	public final void onShow() {
		super.onShow();
		
		final GameAssets assets = GameAssets.instance;
		
		// The skin is loaded directly rather than through the asset manager, so it is ready for
		// this screen's widgets. Both fonts get linear filtering so they scale smoothly.
		assets.skin = new Skin(Gdx.files.internal("skin/skin.json"), new TextureAtlas("skin/skin.pack"));

		final BitmapFont font40 = assets.skin.getFont("default-font");
        final BitmapFont font20 = assets.skin.getFont("default-font-small");

        font40.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
        font20.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The queued assets load step by step as update calls assetManager.update.
		assets.assetManager.load("images/images.pack", TextureAtlas.class);
		assets.assetManager.load("sounds/tap.ogg", Sound.class);
		assets.assetManager.load("sounds/finish.ogg", Sound.class);
		assets.assetManager.load("music/gameMusic.mp3", Music.class);
	}

	@Override
	public final void update(final float delta) {
		super.update(delta);
		
		elapsedTime += delta;
		
		if (GameAssets.instance.assetManager.update()) {
			if (!loaded) {
				AudioManager.instance.refresh();
				
				Settings.getInstance().load();
				
				final GameAssets assets = GameAssets.instance;
				final TextureAtlas atlas = assets.assetManager.get("images/images.pack");

				assets.fonts = new Fonts(assets);
				assets.colorTextures = new ColorTextures(assets, atlas);
				assets.finishTexts = new FinishTexts(assets, atlas);
				assets.sounds = new SoundHolder(assets, assets.assetManager);
				assets.music = new MusicHolder(assets, assets.assetManager);
				// AudioManager must receive the loaded track before updateMusic runs.
				AudioManager.instance.music = assets.music.music;
				AudioManager.instance.updateMusic();
				
				loaded = true;
				

				if (Settings.getInstance().autologGPGS)
					BubbleBreaker.gameServices.onAction(null);
				
				// Fades the progress indicator over 0.5 s. The main menu opens 4 s later unless a
				// touch gets there first.
				bottomTable.addAction(Actions.alpha(0.0f, 0.5f, null));
				
				Timer.schedule(new Timer.Task() {
					@Override
					public void run() {
						openMainMenu();
					} 
				}, 4f);
				
			} else {
				// After loading, a touch held on any later frame opens the menu.
				if (Gdx.input.isTouched()) {
					openMainMenu();
				}
			}
		} else {
			// The dots advance four times per second and cycle through 1, 2 and 3. For example,
			// elapsedTime 0.6 gives step 2 and three dots, while 0.8 gives step 3 and one dot
			// again. All three are removed and re-added each frame, so they stay in order after
			// the loading image.
			animationStep = (int) (elapsedTime * 4);
			int dotCount = animationStep % 3 + 1;
			loadingDot1.remove();
			loadingDot2.remove();
			loadingDot3.remove();
			
			if (dotCount > 0) loadingDots.addActor(loadingDot1);
			if (dotCount > 1) loadingDots.addActor(loadingDot2);
			if (dotCount > 2) loadingDots.addActor(loadingDot3);
		}
	}

	@Override
	protected final void updateMusic() {
		BubbleBreaker.adService.onResume();
        BubbleBreaker.adService.onTimeout();
	}

	@Override
	protected final void goToMainMenu() {
		openMainMenu();
	}
	
	@Override
	public final boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {
		openMainMenu();
		
		return true;
	}

	@Override
	public final void touchUp(final int screenX, final int screenY) {
		super.touchUp(screenX, screenY);
	}
	
	/**
	 * The guard stops the timer, taps and touchDown from starting more than one transition. The
	 * menu fades in over 1.25 s.
	 */
	final void openMainMenu() {
		if (!navigating) {
			navigating = true;
			game.setScreen(new MainMenuScreen(game), pl.talvolor.bubblebreaker.screen.transition.TimedTransition.create(1.25f));
		}
	}

}
