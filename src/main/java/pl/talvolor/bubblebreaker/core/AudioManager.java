package pl.talvolor.bubblebreaker.core;

/**
 * Adjusting sounds and music volume class to all the game.
 */
public class AudioManager {
	
	/** Class tag.*/
	public static final String TAG = AudioManager.class.getName();
	
	/**
	 * Singleton instance.
	 */
	public static final AudioManager instance = new AudioManager();
	
	/**
	 * Music.
	 */
	public com.badlogic.gdx.audio.Music music;

	/**
	 * Music enabled.
	 */
	public boolean musicOn;
	
	/**
	 * Sound enabled.
	 */
	private boolean soundOn;
	
	/**
	 * Sound volume.
	 */
	private float soundVolume = 0.7f;
	
	/**
	 * Music volume.
	 */
	public float volume = 1;
	
	private AudioManager()
	{
		
	}
	
	/**
	 * Refresh Audio and music settings.
	 */
	public final void refresh()
	{   
		musicOn = Settings.getInstance().music;
		soundOn = Settings.getInstance().sound;
	}
	
	/**
	 * Play Sound
	 * @param sound which is going to be played.
	 * @return id.
	 */
	public final long playSound(com.badlogic.gdx.audio.Sound sound)
	{
		// Returns -1 when sound is off, instead of a sound id.
		if(!soundOn) return -1;
		return sound.play(soundVolume);
	}
	
	/**
	 * Update Music whenever changed.
	 */
	public final void updateMusic()
	{
		// Settings are re-read first, so changes to them take effect on the next call.
		refresh();
		if(music != null)
		{
			// Set Music Volume
			music.setVolume(volume);
			if(musicOn)
			{
				// Playing starts only when the music is not already playing, which avoids
				// restarting the track.
				if(!music.isPlaying()) music.play();
			}else{
				music.stop();
			}
		}
	}
}
