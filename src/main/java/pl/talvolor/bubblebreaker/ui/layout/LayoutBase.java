package pl.talvolor.bubblebreaker.ui.layout;

import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.scenes.scene2d.j;

import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.Stats;

public abstract class LayoutBase {
    public static final String TAG = LayoutBase.class.getName();

    /**
     * Both fields start from the same values that resetLayout restores, so a layout is usable
     * before the first reset.
     */
    protected float width = 1080, y = GameConfig.designWidth;
    protected final Stats metrics;
    protected final j stage;

    public LayoutBase(j stage2, Stats metrics2) {
        metrics = metrics2;
        stage = stage2;
    }

    /**
     * Base reset ignores the camera and only restores the defaults; subclasses recompute from the
     * static button sizes.
     */
    public void resetLayout(a_2 cam) {
        width = 1080;
        y = GameConfig.designWidth;
    }
}
