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
	public final com.badlogic.gdx.b.a_2 music;

	/**
	 * Creates new holder instance.
	 * @param assets Parent assets.
	 * @param assetManager Assets manager.
	 */
	public MusicHolder(GameAssets assets, com.badlogic.gdx.a.f assetManager) {
		this.assets = assets;
		
		// The music must already be loaded by this asset manager before this holder is created.
		music = assetManager.a("music/gameMusic.mp3",com.badlogic.gdx.b.a_2.class);
	}
}
