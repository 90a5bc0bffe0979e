package pl.talvolor.bubblebreaker.events;

import pl.talvolor.bubblebreaker.core.Settings;

/**
 * Score submission service with throttling support.
 */
public final class ThrottledScoreListener implements ScoreListener {

	/** Score listener. */
	private ScoreListener listener = null;
	
	/**
	 * Initializes listener.
	 * @param listener Score listener.
	 */
	public ThrottledScoreListener(ScoreListener listener) {
		// A null listener is allowed and turns every call into a no-op.
		this.listener = listener;
	}
	
	/**
	 * Called with a new score.
	 * @param score New score.
	 */
	@Override
	public final void onScore(int score) {
		if (listener != null) {
			listener.onScore(score);
		}
	}

	/**
	 * Called on start.
	 */
	@Override
	public final void onStart() {
		if (listener != null) {
			listener.onStart();
		}
	}

	/**
	 * Called on resume.
	 */
	@Override
	public final void onResume() {
		if (listener != null) {
			listener.onResume();
			
			// Resuming restarts the throttle window, so a timeout right after resume is not
			// forwarded.
			Settings.getInstance().lastRequestTime = System.currentTimeMillis();
		}
	}

	/**
	 * Called on timeout; forwarded at most once every two minutes.
	 */
	@Override
	public final void onTimeout() {
		if (listener != null) {
			long currentTime = System.currentTimeMillis();
			
			// 120000 ms is two minutes; the window is shared through Settings, so it starts at
			// Settings creation time.
			if (currentTime >= Settings.getInstance().lastRequestTime + 120000L) {
			
				Settings.getInstance().lastRequestTime = System.currentTimeMillis();
				
				listener.onTimeout();
			}
		}
	}

}
