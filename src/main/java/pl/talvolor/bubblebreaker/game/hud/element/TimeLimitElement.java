/*
 * Shows three text lines: the game mode label, the tap count (or taps left in TAP_LIMIT mode), and
 * the elapsed time (or time left, never below zero, in TIME_LIMIT mode). update rebuilds the tap
 * text only when the tap value changes and the time text only when the whole-second count changes,
 * so draw reuses cached strings. The mode is read from Settings once, when the element is built.
 * Offsets depend on the design height ratio and are set in both the constructor and resize, so
 * after a resize the values from resize apply.
 */
package pl.talvolor.bubblebreaker.game.hud.element;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.w;

import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.ScreenMetrics;
import pl.talvolor.bubblebreaker.core.Settings;
import pl.talvolor.bubblebreaker.core.Stats;
import pl.talvolor.bubblebreaker.core.config.GameType;

/**
 * Game time control on-screen elements
 */
public class TimeLimitElement extends HudElement {

    private static final String TAG = TimeLimitElement.class.getName();

    private long leftOffset = 0;
    private long topOffset = 0;
    private long baseOffset = 0;

    private TextureRegion icon = GameAssets.instance.uiTextures.lcd;

    /**
     * Replaced in the constructor by the mode stored in Settings.
     */
    GameType mode = GameType.STANDARD;

    private String tapsText = "n/a"; /** pre-rendered cache */
    private String timeText; /** pre-rendered cache */
    private Integer lastTaps = null;
    private Integer taps;
    /**
     * Starts at Long.MAX_VALUE so the first update always builds timeText, which stays null until
     * then.
     */
    private long lastSeconds = Long.MAX_VALUE;
    private long seconds;

    public TimeLimitElement(Stats layout) {
        super(layout);
        mode = GameType.fromValue(Settings.getInstance().gameType);

        if (GameConfig.designHeightRatio <= GameConfig.layoutRatio) {

            leftOffset = 0;
            topOffset = 0;
            baseOffset = 0;

        } else {

            leftOffset = 20 * 20;
            topOffset = -4 * 20;
            // This overwrites the value from the line above; resize later replaces it with its own
            // formula.
            topOffset = - (int) (((1 - GameConfig.designHeightRatio) * GameConfig.designWidth) / 2) / 2 / 2;
        }
    }

    /**
     * Draw the element.
     *
     * @param batch the sprite collections to be drawn
     */
    public final void draw(w batch) {

        // The lcd icon is used only when the design height ratio is at most the layout ratio; the
        // text lines follow in every case.
        if (GameConfig.designHeightRatio <= GameConfig.layoutRatio) {

            batch.a(icon,
                0,
                originY - (icon.getRegionHeight()),
                (icon.getRegionWidth() / 2),
                (icon.getRegionHeight() / 2),
                icon.getRegionWidth(),
                (icon.getRegionHeight() + GameConfig.speedFactor),
                1, 1, 0);

        }
        batch.a(1, 1, 1, 1);

        // The three lines sit 95, 140 and 185 units below originY, each moved by leftOffset and by
        // minus topOffset.
        GameAssets.instance.fonts.smallFont.draw(
            batch,
            mode.label,
            originX + leftOffset,
            originY - 95 - topOffset
        );

        GameAssets.instance.fonts.smallFont.draw(
            batch,
            tapsText,
            originX + leftOffset,
            originY - 140 - topOffset
        );

        GameAssets.instance.fonts.smallFont.draw(
                batch,
                timeText,
                originX + leftOffset,
                originY - 185 - topOffset
        );
    }

    /**
     * Update element content
     */
    @Override
    public final void update(float deltaTime) {

        // The cast applies to progress before the division, and progress is in milliseconds;
        // 12345.6 becomes 12345, then 12 seconds.
        seconds = (long) layout.progress / 1000;

        taps = layout.lastScore;

        if (taps != lastTaps) {
            lastTaps = taps;
            // A null tap value shows n/a.
            if (taps == null) {
                tapsText = "n/a";
            } else if (GameType.TAP_LIMIT.equals(mode)) {
                // With a limit of 50 and 12 taps this shows "Taps left: " followed by 38 formatted
                // by formatNumber.
                tapsText = "Taps left: " + ScreenMetrics.formatNumber(GameConfig.bubbleLimit - taps);
            } else {
                tapsText = "Taps: " + ScreenMetrics.formatNumber(taps);
            }
        }
        if (seconds != lastSeconds) {
            lastSeconds = seconds; //used as cache
            if (GameType.TIME_LIMIT.equals(mode)) {
                // Time left is clamped at zero; with 60000 ms allowed and 61000 ms elapsed, the
                // difference of -1000 is shown as zero.
                long timeLeft = GameConfig.throttleMillis - (long) layout.progress;
                timeText = "Time left: " + ScreenMetrics.formatTime(timeLeft >= 0 ? timeLeft : 0);
            } else {
                timeText = "Time: " + ScreenMetrics.formatTime((long) layout.progress);
            }
        }
    }

    /**
     * Set the element origin in user interface space
     */
    @Override
    public final void resize(Camera viewport) {
        // x is placed 1050 units left of the viewport's right edge.
        originX = viewport.viewportWidth - 1050;
        originY = viewport.viewportHeight - GameConfig.screenWidth + GameConfig.speedFactor;

        if (GameConfig.designHeightRatio <= GameConfig.layoutRatio) {

            leftOffset = 0;
            topOffset = 0;
            baseOffset = 0;

        } else {
            leftOffset = 20 * 20;
            topOffset = -150;
            // With ratio 0.9 and designWidth 1920 this adds 48, giving -102, so the first text
            // line lands at originY - 95 + 102 = originY + 7.
            topOffset += (int) (((1 - GameConfig.designHeightRatio) * GameConfig.designWidth) / 2) / 2;
        }
    }
}
