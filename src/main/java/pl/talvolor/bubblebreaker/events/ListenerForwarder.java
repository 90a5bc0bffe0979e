package pl.talvolor.bubblebreaker.events;

/**
 * Simple GameListener implementation that forwards events to subordinate GameListener.
 */
public final class ListenerForwarder implements GameListener {

	/** Subordinate GameListener. */
	GameListener listener = null;

	/**
	 * Initializes forwarder.
	 * @param listener Subordinate listener.
	 */
	public ListenerForwarder(GameListener listener) {
		// A null listener is allowed; every method then does nothing.
		this.listener = listener;
	}
	
	/**
	 * Called on pause.
	 */
	@Override
	public final void onPause() {
		if (listener != null) {
			listener.onPause();
		}
	}

	/**
	 * Shows a message.
	 * @param message Message to show.
	 */
	@Override
	public final void showMessage(CharSequence message) {
		if (listener != null) {
			listener.showMessage(message);
		}
	}

	/**
	 * Returns true, if listener is enabled.
	 * @return Listener enabled status.
	 */
	@Override
	public final boolean isEnabled() {
		// With no subordinate listener the forwarder reports itself disabled.
		return listener != null ? listener.isEnabled() : false;
	}

	/**
	 * Called with a lifecycle action.
	 * @param action Game action.
	 */
	@Override
	public final void onAction(Lifecycle action) {
		if (listener != null) {
			listener.onAction(action);
		}
	}

	/**
	 * Track event.
	 * @param category Category name.
	 * @param value Event value.
	 */
	@Override
	public final void trackEvent(String category, long value) {
		if (listener != null) {
			listener.trackEvent(category, value);
		}		
	}
	
	/**
	 * Called on a game tick.
	 */
	@Override
	public final void onTick() {
		if (listener != null) {
			listener.onTick();
		}
	}

	/**
	 * Enables or disables listener.
	 * @param enabled Listener enabled status.
	 */
	@Override
	public final void setEnabled(boolean enabled) {
		if (listener != null) {
			listener.setEnabled(enabled);
		}
	}
}
