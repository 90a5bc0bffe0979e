package pl.talvolor.bubblebreaker.core.config;

/**
 * Game modes, stored in Settings by value.
 */
public enum GameType {
	/**
	 * These values are persisted, so changing one changes what saved settings load as.
	 */
	STANDARD(0, "Standard"),
	CONTINUOUS(1, "Continuous"),
	SHIFT(2, "Shift"),
	MEGASHIFT(3, "Megashift"),
	TAP_LIMIT(4, "Tap limit"),
	TIME_LIMIT(5, "Time limit");

	/** Stored value. */
	public final int value;

	/** Displayed name. */
	public final String label;

	GameType(int value, String label) {
		this.value = value;
		this.label = label;
	}

	/**
	 * Returns the mode stored under the given value; an unknown value gives STANDARD.
	 * @param value Stored value.
	 * @return Game mode.
	 */
	public static GameType fromValue(int value) {
		// The match is by stored value, not by ordinal, so the declaration order may change
		// freely.
		for (GameType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		return STANDARD;
	}
}
