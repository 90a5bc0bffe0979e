package pl.talvolor.bubblebreaker.core;

import com.badlogic.gdx.graphics.g2d.ae;
import com.badlogic.gdx.graphics.g2d.x;

import pl.talvolor.bubblebreaker.core.config.BubbleColor;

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
	public final com.badlogic.gdx.utils.a_2<ae> textures;
	
	/**
	 * Color Blind Bubble Textures.
	 */
	public final com.badlogic.gdx.utils.a_2<ae> colorBlindTextures;
	

	
	/**
	 * Creates new holder instance.
	 * @param assets Parent assets.
	 * @param atlas Textures atlas.
	 */
	public ColorTextures(GameAssets assets, x atlas) {
		this.assets = assets;
		
		// Both lists follow BubbleColor declaration order, so a color's ordinal is its index in
		// either list.
		textures = new com.badlogic.gdx.utils.a_2<ae>();
		colorBlindTextures = new com.badlogic.gdx.utils.a_2<ae>();
		
		// Add the normal bubble textures.
		for (BubbleColor type : BubbleColor.values()) {
			textures.a(atlas.a(type.imageName));
		}
		
		// Add the color blind bubble textures.
		for (BubbleColor type : BubbleColor.values()) {
			// The color-blind variant of each image is named with a "cbm" suffix.
			colorBlindTextures.a(atlas.a(type.imageName+"cbm"));
		}
	}

}
