/*
 * Holds the game modifier a board context starts with, plus a board and a Stats reference that
 * stay null until they are assigned.
 */
package pl.talvolor.bubblebreaker.game.state;

import pl.talvolor.bubblebreaker.core.Stats;
import pl.talvolor.bubblebreaker.core.config.GameModifier;
import pl.talvolor.bubblebreaker.board.Board;

public final class BoardContext {
    public GameModifier state;
    public Board result = null;
    public Stats viewport = null;

    public BoardContext(GameModifier state) {
        this.state = state;
    }
}
