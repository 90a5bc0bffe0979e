package pl.talvolor.bubblebreaker.core;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Finish texts.
 */
public final class FinishTexts {
	
	/**
	 * Parent assets.
	 */
	final GameAssets assets;

	/** Finish text. */
	public final TextureRegion finishText;
	
	/** New record text. */
	public final TextureRegion newRecordText;
	
	/**
	 * Creates new holder instance.
	 * @param assets Parent assets.
	 * @param atlas Textures atlas.
	 */
	public FinishTexts(GameAssets assets, TextureAtlas atlas) {
		this.assets = assets;

		// The atlas region names differ from the field names.
		finishText = atlas.findRegion("textFinish");
		newRecordText = atlas.findRegion("textNewRecord");

	}
}
