package pl.talvolor.bubblebreaker.events;

/**
 * Game lifecycle events.
 */
public interface Lifecycle {

	/**
	 * Called on start.
	 */
	void start();
	
	/**
	 * Called on stop.
	 */
	void stop();
}
