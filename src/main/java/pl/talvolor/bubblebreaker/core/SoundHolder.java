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
	public final com.badlogic.gdx.b.c tapSound;

	/**
	 * Finish sound.
	 */
	public final com.badlogic.gdx.b.c finishSound;

	
	/**
	 * Creates new holder instance.
	 * @param assets Parent assets.
	 * @param assetManager Assets manager.
	 */
	public SoundHolder(GameAssets assets, com.badlogic.gdx.a.f assetManager) {
		this.assets = assets;
	
		// Both sounds must already be loaded by this asset manager before this holder is created.
		tapSound = assetManager.a("sounds/tap.ogg",com.badlogic.gdx.b.c.class);
		finishSound = assetManager.a("sounds/finish.ogg",com.badlogic.gdx.b.c.class);
	}
}
