/*
 * Pairs a bubble type with a flag saying whether the result is complete.
 */
package pl.talvolor.bubblebreaker.game.state;

import pl.talvolor.bubblebreaker.core.config.BubbleType;

public final class BoardResult {
    public BubbleType type;
    public boolean complete;

    public BoardResult(BubbleType type, boolean complete) {
        this.type = type;
        this.complete = complete;
    }
}
