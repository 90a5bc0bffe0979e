/*
 * Samples runtime statistics on each update: frames per second, total and free heap from Runtime,
 * and used heap as their difference. Increases in used memory between samples are added to a
 * running total, and each drop is counted as one garbage collection. The values are formatted in
 * KB into cached strings, and resize puts the origin at x 320, 30 below designWidth.
 */
package pl.talvolor.bubblebreaker.game.hud.element;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.text.NumberFormat;

import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.Stats;

/**
 * Performance on-screen element
 */
public class DebugStatsElement extends HudElement {
    public static final String TAG = DebugStatsElement.class.getName();

    // monitoring
    private long peakAllocated;
    /**
     * Raw byte counts from the latest sample.
     */
    private long totalMemory;
    private long freeMemory;
    private long usedMemory;
    private int fps = 0;
    /**
     * Zero until the first sample, so the first update only records a baseline and neither adds
     * growth nor counts a collection.
     */
    private long lastUsed = 0;
    private int gcCount = 0;

    // shared
    private NumberFormat numberFormat = NumberFormat.getInstance();
    private Runtime runtime = Runtime.getRuntime();

    private String fpsText = "-";
    private String gcText = "-";
    private String totalText = "-";
    private String usedText = "-";
    private String freeText = "-";

    int lastFps = 0;
    int lastGcCount = 0;

    /**
     * Read when the object is built, so GameAssets.instance and its fonts must already exist.
     */
    private BitmapFont font = GameAssets.instance.fonts.smallFont;

    public DebugStatsElement(Stats layout) {
        super(layout);
    }

    /**
     * Request new run time statistics
     */
    @Override
    public final void update(float deltaTime) {

        this.fps = Gdx.graphics.getFramesPerSecond();

        this.totalMemory = runtime.totalMemory();
        this.freeMemory = runtime.freeMemory();
        this.usedMemory = totalMemory - freeMemory;

        // a drop in used memory is counted as a garbage collection
        if (lastUsed > 0 && lastUsed <= usedMemory) {
            // Only increases are summed: used memory going 10 MB, 12 MB, 11 MB, 13 MB adds 2 MB,
            // counts one collection, then adds 2 MB more, for 4 MB.
            peakAllocated += (usedMemory - lastUsed);
        } else if (lastUsed > usedMemory) {
            gcCount++;
        }

        lastUsed = usedMemory;

        if (lastFps != this.fps) {
            fpsText = "  FPS: " + (this.fps);
        }

        // Integer division truncates to whole KB; 1,536,000 bytes shows as 1500.
        usedText = " used: " +  numberFormat.format(usedMemory / 1024);
        freeText = " free: " +  numberFormat.format(freeMemory / 1024);
        // The total label shows the summed growth, not runtime.totalMemory().
        totalText = "total: " + numberFormat.format(peakAllocated / 1024);

        if (lastGcCount != gcCount) {
            gcText = "   GC: " + (gcCount);
        }
    }

    /**
     * Set the element origin in user interface space
     */
    @Override
    public final void resize(Camera viewport) {
        originX = 320;
        originY = GameConfig.designWidth - 30;
    }
}
