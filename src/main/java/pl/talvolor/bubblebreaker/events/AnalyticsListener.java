package pl.talvolor.bubblebreaker.events;

/**
 * Analytics interface
 *
 */
public interface AnalyticsListener {

	/**
	 * Track screen view.
	 * @param screenName Screen name.
	 */
	void trackScreen(String screenName);
	
	/**
	 * Tracks event.
	 * @param scene Game scene name.
	 * @param action Action.
	 */
	void trackEvent(GameScene scene, GameEvent action);
	
	/**
	 * Tracks event.
	 * @param scene Game scene name.
	 * @param action Action.	
	 * @param label Label.
	 */
	void trackEventWithLabel(GameScene scene, GameEvent action, String label);
}
