package pl.talvolor.bubblebreaker.events;

/**
 * Game events.
 */
public enum GameEvent {
	
	/**
	 * Application start.
	 */
	START, 
	
	/**
	 * Application stop.
	 */
	STOP, 
	
	/**
	 * User shares the application.
	 */
	SHARE, 
	
	/**
	 * User rates the application.
	 */
	RATE, 
	
	/**
	 * User is prompted for the rating.
	 */
	RATE_QUESTION, 
	
	/**
	 * User rates the application from rating prompt dialog.
	 */
	RATE_FROM_QUESTION, 
	
	/**
	 * User profile is reset.
	 */
	RESET_PROFILE, 
	
	/**
	 * Button has been clicked.
	 */
	BUTTON_CLICKED, 
	
	/**
	 * Race is finished.
	 */
	RACE_FINISHED, 
	
	/**
	 * Race is cancelled.
	 */
	RACE_CANCELED, 
	
	/**
	 * Multiplayer client race is cancelled.
	 */
	MULTIPLAYER_CLIENT_CANCELED, 
	
	/**
	 * Multiplayer server race is cancelled.
	 */
	MULTIPLAYER_SERVER_CANCELED, 
	
	/**
	 * Level is cancelled.
	 */
	LEVEL_CANCELED, 
	
	/**
	 * Car is selected.
	 */
	CAR_SELECTED, 
	
	/**
	 * Locked car is selected.
	 */
	CAR_LOCKED_SELECTED, 
	
	/**
	 * Track is selected.
	 */
	TRACK_SELECTED, 
	
	/**
	 * Locked track is selected.
	 */
	TRACK_LOCKED_SELECTED
}
