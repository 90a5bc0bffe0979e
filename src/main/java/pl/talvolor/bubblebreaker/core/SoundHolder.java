package pl.talvolor.bubblebreaker.core;

/**
 * Audio holder.
 */
public final class SoundHolder {

	/**
	 * Parent assets.
	 */
	final GameAssets assets;
	
	/**
	 * Tap sound.
	 */
	public final com.badlogic.gdx.audio.Sound tapSound;

	/**
	 * Finish sound.
	 */
	public final com.badlogic.gdx.audio.Sound finishSound;

	
	/**
	 * Creates new holder instance.
	 * @param assets Parent assets.
	 * @param assetManager Assets manager.
	 */
	public SoundHolder(GameAssets assets, com.badlogic.gdx.assets.AssetManager assetManager) {
		this.assets = assets;
	
		// Both sounds must already be loaded by this asset manager before this holder is created.
		tapSound = assetManager.get("sounds/tap.ogg",com.badlogic.gdx.audio.Sound.class);
		finishSound = assetManager.get("sounds/finish.ogg",com.badlogic.gdx.audio.Sound.class);
	}
}
