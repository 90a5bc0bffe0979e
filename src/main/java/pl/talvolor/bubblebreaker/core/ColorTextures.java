package pl.talvolor.bubblebreaker.core;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pl.talvolor.bubblebreaker.core.config.BubbleType;

/**
 * Store Bubble Textures/Colors
 */
public final class ColorTextures {
	
	/**
	 * Parent assets.
	 */
	final GameAssets assets;
	
	/**
	 * Normal Bubble Textures.
	 */
	public final com.badlogic.gdx.utils.Array<TextureRegion> textures;
	
	/**
	 * Color Blind Bubble Textures.
	 */
	public final com.badlogic.gdx.utils.Array<TextureRegion> colorBlindTextures;
	

	
	/**
	 * Creates new holder instance.
	 * @param assets Parent assets.
	 * @param atlas Textures atlas.
	 */
	public ColorTextures(GameAssets assets, TextureAtlas atlas) {
		this.assets = assets;
		
		// Both lists follow BubbleType declaration order, so a color's ordinal is its index in
		// either list.
		textures = new com.badlogic.gdx.utils.Array<TextureRegion>();
		colorBlindTextures = new com.badlogic.gdx.utils.Array<TextureRegion>();
		
		// Add the normal bubble textures.
		for (BubbleType type : BubbleType.values()) {
			textures.add(atlas.findRegion(type.imageName));
		}
		
		// Add the color blind bubble textures.
		for (BubbleType type : BubbleType.values()) {
			// The color-blind variant of each image is named with a "cbm" suffix.
			colorBlindTextures.add(atlas.findRegion(type.imageName+"cbm"));
		}
	}

}
