/*
 * Maps each GameType ordinal to a fixed case number, 1 for STANDARD through 6 for TIME_LIMIT, so a
 * switch can branch on those numbers whatever order the constants are declared in. Entries not
 * assigned stay zero.
 */
package pl.talvolor.bubblebreaker.core;

import pl.talvolor.bubblebreaker.core.config.GameType;

/**
 * Ordinal lookup table for switches over GameType.
 */
public final class ModeSwitchMap {
    public static final int[] $SwitchMap$pl$talvolor$bubblebreaker$core$config$GameType = new int[GameType.values().length];
    static {
        // Each assignment has its own catch, so a missing constant leaves only its entry at zero
        // and the rest are still filled.
        try {
            $SwitchMap$pl$talvolor$bubblebreaker$core$config$GameType[GameType.STANDARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$pl$talvolor$bubblebreaker$core$config$GameType[GameType.CONTINUOUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$pl$talvolor$bubblebreaker$core$config$GameType[GameType.SHIFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$pl$talvolor$bubblebreaker$core$config$GameType[GameType.MEGASHIFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$pl$talvolor$bubblebreaker$core$config$GameType[GameType.TAP_LIMIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$pl$talvolor$bubblebreaker$core$config$GameType[GameType.TIME_LIMIT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
