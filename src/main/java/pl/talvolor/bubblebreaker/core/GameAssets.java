package pl.talvolor.bubblebreaker.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Game assets.
 */
public class GameAssets implements com.badlogic.gdx.assets.AssetErrorListener, com.badlogic.gdx.utils.Disposable {

	/**
	 * Singleton instance.
	 */
	public static final GameAssets instance = new GameAssets();
	
	/** Class tag.*/
	public static final String TAG = GameAssets.class.getName();
	
	/**
	 * Creates new Assets.
	 */
	private GameAssets() {
		
	}
	
	/**
	 * Audio holder.
	 */
	public SoundHolder sounds;
	
	/**
	 * Music holder.
	 */
	public MusicHolder music;
	
	/**
	 * Fonts holder.
	 */
	public Fonts fonts;

	/** Stage textures. */
	public UiTextures uiTextures;
	
	/**
	 * Skin.
	 */
	public Skin skin;
	
	/**
	 * ColorTextures.
	 */
	public ColorTextures colorTextures;
	
	/**
	 * Finish texts.
	 */
	public FinishTexts finishTexts;
	
	/** Asset manager. */
	public com.badlogic.gdx.assets.AssetManager assetManager;
	
	/**
	 * Releases the loaded assets.
	 */
	@Override
	public void dispose () {
		// Each release is guarded so dispose works on partly loaded assets.
		if (assetManager != null) assetManager.dispose();
		// Fonts, sounds and music are released one by one after the asset manager. Test runs null
		// these holders between launches, so each needs both its holder and its field to be
		// non-null.
		if (fonts != null && fonts.smallFont != null) fonts.smallFont.dispose();
		if (fonts != null && fonts.pointsFont != null) fonts.pointsFont.dispose();
		if (fonts != null && fonts.bigFont != null) fonts.bigFont.dispose();
		if (sounds != null && sounds.finishSound != null) sounds.finishSound.dispose();
		if (sounds != null && sounds.tapSound != null) sounds.tapSound.dispose();
		if (music != null && music.music != null) music.music.dispose();
		// The skin is released last, after everything that may have drawn with it.
		if (skin != null) skin.dispose();
	}

    /**
     * On error.
     * @param asset Asset.
     * @param throwable Thrown object.
     */
	@Override
	public final void error(com.badlogic.gdx.assets.AssetDescriptor asset, Throwable throwable) {
		// Load failures are logged with the asset's name.
		Gdx.app.error(TAG, "Nie moge zaladowac zasobow '" + asset.fileName + "'", throwable);
	}

}
