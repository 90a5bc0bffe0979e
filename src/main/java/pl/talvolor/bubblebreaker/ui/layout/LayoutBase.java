/*
 * LayoutBase holds the stage and Stats for layouts. width and y start at 1080 and designWidth, and
 * resetLayout restores those values without using the camera.
 */
package pl.talvolor.bubblebreaker.ui.layout;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.scenes.scene2d.Stage;

import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.Stats;

public abstract class LayoutBase {
    public static final String TAG = LayoutBase.class.getName();

    /**
     * Subclasses reuse width and y as button coordinates.
     */
    protected float width = 1080, y = GameConfig.designWidth;
    protected final Stats metrics;
    protected final Stage stage;

    public LayoutBase(Stage stage2, Stats metrics2) {
        metrics = metrics2;
        stage = stage2;
    }

    public void resetLayout(Camera cam) {
        width = 1080;
        y = GameConfig.designWidth;
    }
}
