package pl.talvolor.bubblebreaker.events;

/**
 * Forwards analytics events to sibling AnalyticsListener.
 *
 */
public final class AnalyticsForwarder implements AnalyticsListener {

	/** Sibling AnalyticsListener. */
	AnalyticsListener listener = null;
	
	/**
	 * Creates new AnalyticsForwarder using sibling listener.
	 * @param listener Sibling listener.
	 */
	public AnalyticsForwarder(AnalyticsListener listener) {
		// A null sibling listener turns every tracking call into a no-op.
		this.listener = listener;
	}
	
	/**
	 * Track screen view.
	 * @param screen Screen name.
	 */
	@Override
	public final void trackScreen(String screen) {
		if (listener != null) {
			listener.trackScreen(screen);
		}
	}

	/**
	 * Tracks event.
	 * @param scene Game scene name.
	 * @param action Action.	
	 * @param label Label.
	 */
	@Override
	public final void trackEventWithLabel(GameScene scene, GameEvent action, String label) {
		if (listener != null) {
			listener.trackEventWithLabel(scene, action, label);
		}		
	}

	/**
	 * Tracks event.
	 * @param scene Game scene name.
	 * @param action Action.
	 */
	@Override
	public final void trackEvent(GameScene scene, GameEvent action) {
		if (listener != null) {
			listener.trackEvent(scene, action);
		}
	}
}
