package pl.talvolor.bubblebreaker.events;

/**
 * Mode constants.
 */
public final class ViewMode {
	
	/**
	 * Protected constructor prohibits creation of ViewMode instances.
	 */
	protected ViewMode()
	{
	}
		
	/** First mode. */
	public static final int FIRST = 1;
	
	/** Second mode. */
	public static final int SECOND = FIRST + 1;
     
	/** List of modes. */
	private static final int[] VALUES = new int[] { FIRST, SECOND };
}
