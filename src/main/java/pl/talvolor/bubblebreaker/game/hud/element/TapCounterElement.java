/*
 * Shows layout.score as text and rebuilds the string only when the score changes. A vertical
 * offset is computed once in the constructor from the design height ratio, and resize places the
 * origin near the top of the viewport.
 */
package pl.talvolor.bubblebreaker.game.hud.element;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.w;

import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.Stats;

/**
 * Game score
 */
public class TapCounterElement extends HudElement {

    private static final String TAG = TapCounterElement.class.getName();

    private int lastTaps = 1;
    private int offsetY = 0;
    /**
     * Field initializers run after super(layout), so layout is already set here.
     */
    private String text = "" + layout.score;

    public TapCounterElement(Stats layout) {
        super(layout);

        lastTaps = layout.score;
        if (GameConfig.designHeightRatio <= GameConfig.layoutRatio) {
            offsetY = 0;
        } else {
            // The result is cast to int after the first halving, then halved twice more as
            // integers; ratio 0.9 with designWidth 1920 gives 96, then 48, then 24.
            offsetY = (int) (((1 - GameConfig.designHeightRatio) * GameConfig.designWidth) / 2) / 2 / 2;
        }
    }

    public final void draw(w batch) {

        GameAssets.instance.fonts.bigFont.draw(
            batch, 
            text, 
            originX + 600 / 28, 
            originY + 3 - offsetY
        );

    }

    @Override
    public final void update(float deltaTime) {

        if (lastTaps != layout.score) {
            text =  layout.score + "";
            lastTaps = layout.score;
        }
    }

    @Override
    public final void resize(Camera viewport) {
        this.originX = 0;
        // Recomputed on each resize from the new viewport height.
        originY = viewport.viewportHeight - GameConfig.screenWidth - 12 + GameConfig.speedFactor;
    }
}
