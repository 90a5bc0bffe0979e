package pl.talvolor.bubblebreaker.core.config;

/**
 * Bubble colours; the code is the index of the colour's texture and the image name its atlas region.
 */
public enum BubbleType {
	RED(0, "red"),
	GREEN(1, "green"),
	BLUE(2, "blue"),
	YELLOW(3, "yellow"),
	PURPLE(4, "purple"),
	ORANGE(5, "orange"),
	CYAN(6, "cyan"),
	PINK(7, "pink");

	/** Colour code, kept in board snapshots. */
	public final byte code;

	/** Atlas region name. */
	public final String imageName;

	BubbleType(int code, String imageName) {
		// The code fits a byte so snapshots stay small.
		this.code = (byte) code;
		this.imageName = imageName;
	}

	/**
	 * Returns the colour with the given code.
	 * @param code Colour code.
	 * @return Colour.
	 */
	public static BubbleType fromCode(int code) {
		// The code is used as an index into values(), so declaration order must match codes 0 to
		// 7. Any other code throws ArrayIndexOutOfBoundsException.
		return values()[code];
	}
}
