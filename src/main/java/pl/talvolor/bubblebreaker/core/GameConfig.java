package pl.talvolor.bubblebreaker.core;

import com.badlogic.gdx.graphics.Color;

/**
 * Constant storage object.
 */
public final class GameConfig {
	
	/** Coordinate system scaling factor. */
	public static float worldScale = 2.0f;
	
	/** Design width. */
	public static float designWidth = 1920f;
	
	/** Bubble diameter. */
	public static float bubbleDiameter = 86.66667f;
	
	/** Pixels per unit in game coordinate system. */
	public static float pixelsPerUnit = (GameConfig.designWidth/GameConfig.bubbleDiameter)*worldScale;
	
	/** Speed factor of movement. */
	public static float speedFactor = pixelsPerUnit/3.f;
	
	/** Radius. */
	public static float radius = 4*pixelsPerUnit/3;
	
	/** Restitution parameter. */
	public static float restitution = 0.5f;
	
	/** Friction parameter. */
	public static float friction = 0.8f;
	
	/** Bubble pop up time. */
	public static float popupTime = 0.5f;
	
	/** Bubble pop up hold time. */
	public static float popupHoldTime = 2.00f;
	
	/** Fade time. */
	public static float fadeTime = 0.50f;	
	
	/** Count of the board columns. */
	public static int columns = 6;
	
	/** Count of the board rows. */
	public static int rows = 30;
		
	/** Minimal size of the bubble group. */
	public static int minGroupSize = 3;
	
	/** Total lanes. */
	public static int laneCount = 8;
	
	/** Total bubble limit. */
	public static int bubbleLimit = 50;
	
	/** Request throttling. */
	public static int throttleMillis = 2*60*1000;
	
	/** Overlay color. */
	public static final Color overlayColor = new Color(0xECF0F1FF);
	
	/** Delay between running out of moves and the end of the game. */
	public static final float gameOverDelay = popupTime*1.5f;
	
	/** Design height to width ratio. */
	public static float designHeightRatio = 1080f/designWidth;
	
	/**
	 * Layout to screen size ratio.
	 */
	public static float layoutRatio = 0.66f;

	/**
	 * Screen width.
	 */
	public static float screenWidth = ScreenMetrics.getWidth();
	
	/**
	 * Screen height.
	 */
	public static float screenHeight = ScreenMetrics.getHeight();
	
	/** Board extent. */
	public static float boardTop = 49.5f;	
}
