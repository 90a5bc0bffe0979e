package pl.talvolor.bubblebreaker.core;

/**
 * Music holder.
 */
public final class MusicHolder {
	/**
	 * Parent assets.
	 */
	final GameAssets assets;
	
	/**
	 * Game music.
	 */
	public final com.badlogic.gdx.audio.Music music;

	/**
	 * Creates new holder instance.
	 * @param assets Parent assets.
	 * @param assetManager Assets manager.
	 */
	public MusicHolder(GameAssets assets, com.badlogic.gdx.assets.AssetManager assetManager) {
		this.assets = assets;
		
		// The music must already be loaded by this asset manager before this holder is created.
		music = assetManager.get("music/gameMusic.mp3",com.badlogic.gdx.audio.Music.class);
	}
}
