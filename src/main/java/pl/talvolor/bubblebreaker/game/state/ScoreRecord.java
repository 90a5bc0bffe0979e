/*
 * Holds one score table entry: rank, level, combo, score, game mode and highlight and active
 * flags.
 */
package pl.talvolor.bubblebreaker.game.state;

import pl.talvolor.bubblebreaker.core.ScreenMetrics;
import pl.talvolor.bubblebreaker.core.config.GameType;

public final class ScoreRecord {
    public boolean highlighted;
    public int rank;
    public int level;
    private boolean active;
    public String timestamp;
    public int score;
    public int combo;
    public GameType mode;

    public ScoreRecord(boolean active, long timestamp, int rank, int level, int combo, int score, GameType mode, boolean highlighted) {
        this.highlighted = highlighted;
        this.rank = rank;
        this.level = level;
        this.active = active;
        // The timestamp argument is turned into display text here, once, and only that text is
        // kept.
        this.timestamp = ScreenMetrics.formatTime(timestamp);
        this.score = score;
        this.combo = combo;
        this.mode = mode;
    }
}
