package pl.talvolor.bubblebreaker.events;

/**
 * Callbacks from the game to its host platform.
 */
public interface GameListener {

	/**
	 * Called on pause.
	 */
	void onPause();
	
	/**
	 * Shows a message.
	 * @param message Message to show.
	 */
	void showMessage(CharSequence message);

	/**
	 * Returns true, if listener is enabled.
	 * @return Listener enabled status.
	 */
	boolean isEnabled();
	
	/**
	 * Called with a lifecycle action.
	 * @param action Game action.
	 */
	void onAction(Lifecycle action);
	
	/**
	 * Track event.
	 * @param category Category name.
	 * @param value Event value.
	 */
	void trackEvent(String category, long value);

	/**
	 * Called on a game tick.
	 */
	void onTick();

	/**
	 * Enables or disables listener.
	 * @param enabled Listener enabled status.
	 */
	void setEnabled(boolean enabled);
}
