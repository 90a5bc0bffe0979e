package pl.talvolor.bubblebreaker.core;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Static menu textures.
 */
public final class UiTextures {
	
	/**
	 * Parent assets.
	 */
	final GameAssets assets;
	
	/**
	 * Background texture.
	 */
	public final TextureRegion background;
	
	/**
	 * Bg texture.
	 */
	public final TextureRegion bg;
	
	/**
	 * LCD texture.
	 */
	public final TextureRegion lcd;
	
	/**
	 * LCD game texture.
	 */
	public final TextureRegion lcdGame;
	
	/**
	 * Vertical logo.
	 */
	public final TextureRegion verticalLogo;
	
	/**
	 * Game title.
	 */
	public final TextureRegion title;
	
	/**
	 * Loading screen.
	 */
	public final TextureRegion loading;
	
	/**
	 * Loading dot.
	 */
	public final TextureRegion loadingDot;

	/**
	 * Creates new holder instance.
	 * @param assets Parent assets.
	 * @param atlas Textures atlas.
	 */
	public UiTextures(GameAssets assets, TextureAtlas atlas) {
		// Every region is looked up by name in the atlas; a name missing from the atlas gives
		// whatever the atlas lookup returns for an absent entry.
		this.assets = assets;
		
		background = atlas.findRegion("background");
		bg = atlas.findRegion("bg");
		lcd = atlas.findRegion("lcd");	
		lcdGame = atlas.findRegion("lcdGame");
		verticalLogo = atlas.findRegion("verticalLogo");
		title = atlas.findRegion("title");
		loading = atlas.findRegion("loading");
		loadingDot = atlas.findRegion("loadingDot");
	}
	
}
