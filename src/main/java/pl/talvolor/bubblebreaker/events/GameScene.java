package pl.talvolor.bubblebreaker.events;

/**
 * Game scenes.
 */
public enum GameScene {
	
	/**
	 * Application.
	 */
	APPLICATION, 
	
	/**
	 * Menu scene.
	 */
	MENU, 
	
	/**
	 * Game scene.
	 */
	GAME
}
