/*
 * Loads the small, points and big bitmap fonts from internal skin files and switches each font's
 * texture to linear filtering so glyphs stay smooth when scaled; GameAssets holds these fonts and
 * disposes them.
 */
package pl.talvolor.bubblebreaker.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

/**
 * Fonts holder.
 */
public final class Fonts {

	/**
	 * Parent assets.
	 */
	final GameAssets assets;
	
	/**
	 * Default small font.
	 */
	public final BitmapFont smallFont;

	/**
	 * Points font.
	 */
	public final BitmapFont pointsFont;
	
	/**
	 * Default big font.
	 */
	public final BitmapFont bigFont;
	
	/**
	 * Creates new holder instance.
	 * @param assets Parent assets.
	 */
	public Fonts(GameAssets assets) {
		this.assets = assets;
		
		smallFont = new BitmapFont(Gdx.files.internal("skin/fontSmall.fnt"), false);
		pointsFont = new BitmapFont(Gdx.files.internal("skin/fontPoints.fnt"), false);
		bigFont = new BitmapFont(Gdx.files.internal("skin/fontBig.fnt"), false);

		// getRegion gives the font's first page, so only that page's texture is filtered.
		smallFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pointsFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		bigFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}
}
