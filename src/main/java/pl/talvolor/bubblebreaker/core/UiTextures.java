package pl.talvolor.bubblebreaker.core;

import com.badlogic.gdx.graphics.g2d.ae;
import com.badlogic.gdx.graphics.g2d.x;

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
	public final ae background;
	
	/**
	 * Bg texture.
	 */
	public final ae bg;
	
	/**
	 * LCD texture.
	 */
	public final ae lcd;
	
	/**
	 * LCD game texture.
	 */
	public final ae lcdGame;
	
	/**
	 * Vertical logo.
	 */
	public final ae verticalLogo;
	
	/**
	 * Game title.
	 */
	public final ae title;
	
	/**
	 * Loading screen.
	 */
	public final ae loading;
	
	/**
	 * Loading dot.
	 */
	public final ae loadingDot;

	/**
	 * Creates new holder instance.
	 * @param assets Parent assets.
	 * @param atlas Textures atlas.
	 */
	public UiTextures(GameAssets assets, x atlas) {
		// Every region is looked up by name in the atlas; a name missing from the atlas gives
		// whatever the atlas lookup returns for an absent entry.
		this.assets = assets;
		
		background = atlas.a("background");
		bg = atlas.a("bg");
		lcd = atlas.a("lcd");	
		lcdGame = atlas.a("lcdGame");
		verticalLogo = atlas.a("verticalLogo");
		title = atlas.a("title");
		loading = atlas.a("loading");
		loadingDot = atlas.a("loadingDot");
	}
	
}
