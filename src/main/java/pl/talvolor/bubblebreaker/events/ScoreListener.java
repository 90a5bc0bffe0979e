package pl.talvolor.bubblebreaker.events;

/**
 * Score submission interface.
 */
public interface ScoreListener {
	
	/**
	 * Called on start.
	 */
	void onStart();
	
	/**
	 * Called with a new score.
	 * @param score New score.
	 */
	void onScore(int score);
	
	/**
	 * Called on resume.
	 */
	void onResume();
	
	/**
	 * Called on timeout.
	 */
	void onTimeout();

}
