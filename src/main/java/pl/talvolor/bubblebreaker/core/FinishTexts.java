package pl.talvolor.bubblebreaker.core;

import com.badlogic.gdx.graphics.g2d.ae;
import com.badlogic.gdx.graphics.g2d.x;

/**
 * Finish texts.
 */
public final class FinishTexts {
	
	/**
	 * Parent assets.
	 */
	final GameAssets assets;

	/** Finish text. */
	public final ae finishText;
	
	/** New record text. */
	public final ae newRecordText;
	
	/**
	 * Creates new holder instance.
	 * @param assets Parent assets.
	 * @param atlas Textures atlas.
	 */
	public FinishTexts(GameAssets assets, x atlas) {
		this.assets = assets;

		// The atlas region names differ from the field names.
		finishText = atlas.a("textFinish");
		newRecordText = atlas.a("textNewRecord");

	}
}
