package pl.talvolor.bubblebreaker.game.hud.element;

import com.badlogic.gdx.graphics.Camera;

import pl.talvolor.bubblebreaker.core.Stats;

/**
 * Parent HUD overlay base class
 */
public abstract class HudElement {

    /**
     * Shared stats object that subclasses read and write, such as visible and score.
     */
    protected Stats layout;

    /**
     * Origins stay at zero until resize sets them.
     */
    protected float originX;
    protected float originY;

    /**
     * Create new instance.
     */
    public HudElement(Stats layout) {
        this.layout = layout;
    }

    /**
     * Update element
     */
    public void update(float deltaTime) {
        // nop
    }

    /**
     * Resize element
     */
    public void resize(Camera viewport) {
        // nop
    }
}
