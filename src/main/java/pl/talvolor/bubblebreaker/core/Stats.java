package pl.talvolor.bubblebreaker.core;

/**
 * Progress statistics object.
 */
public final class Stats implements com.badlogic.gdx.utils.Disposable {

	/**
	 * Creates new Stats instance.
	 */
	public Stats() {
				
	}
	
	/** Statistics is visible. */
	public boolean visible = false;
	
	/** Progress. */
	public float progress = 0.00f;
	
	/** High score. */
	public Integer highScore = 0;
	
	/** Score. */
	public Integer score = 0;
	
	/** Last run score. */
	public int lastScore = 0;
	
	/**
	 * Set score.
	 * @param score Assumed score value.
	 */
	public final void setScore(int score) {
		// Stores the value boxed as an Integer.
		this.score = score;
	}

	@Override
	public final void dispose() {
	
	}
}
