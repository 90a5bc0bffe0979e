package pl.talvolor.bubblebreaker.core;

import java.text.NumberFormat;

/**
 * Screen size and the text formats of the HUD and menus.
 */
public final class ScreenMetrics {

	/** Room kept at the top of the HUD for the title, logo, settings button and HUD texts. */
	private static final float TOP_ROOM = 100f;

	/** Room kept at the bottom of the HUD, above the bottom banner, where the undo and hint row sits. */
	private static final float BOTTOM_ROOM = 170f;

	private ScreenMetrics() {
	}

	/**
	 * Sets the HUD height and ratio for a screen of the given size; the HUD is 1080 units wide.
	 * @param width Screen width in pixels.
	 * @param height Screen height in pixels.
	 */
	public static void applyScreenSize(int width, int height) {
		// For a 1080x1920 screen, designWidth = 1080 * 1920 / 1080 = 1920 and the ratio is 1080 /
		// 1920 = 0.5625. A width of 0 gives Infinity and a ratio of 0.
		GameConfig.designWidth = 1080f * height / width;
		GameConfig.designHeightRatio = 1080f / GameConfig.designWidth;
	}

	/** @return the room kept at the top of the HUD. */
	public static float getWidth() {
		return TOP_ROOM;
	}

	/** @return the room kept at the bottom of the HUD. */
	public static float getHeight() {
		return BOTTOM_ROOM;
	}

	/**
	 * Formats a time as m:ss.
	 * @param millis Time in milliseconds.
	 * @return Formatted time.
	 */
	public static String formatTime(long millis) {
		// Integer division drops the leftover milliseconds, so 125999 gives 125 seconds, shown as
		// 2:05.
		long seconds = millis / 1000;
		return String.format("%d:%02d", seconds / 60, seconds % 60);
	}

	/**
	 * Formats a number with grouping.
	 * @param number Number.
	 * @return Formatted number.
	 */
	public static String formatNumber(int number) {
		// Grouping follows the default locale, so 1234567 may read 1,234,567 or 1 234 567.
		return NumberFormat.getInstance().format(number);
	}

	/**
	 * @param number Number.
	 * @return The number as plain text.
	 */
	public static String intToString(int number) {
		return Integer.toString(number);
	}
}
