/*
 * ScaledLayout keeps button sizes and the margin as statics shared by all instances. Its
 * resetLayout does not call the base version; it sets width to the x of a right-aligned button and
 * y to the button row height.
 */
package pl.talvolor.bubblebreaker.ui.layout;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.scenes.scene2d.Stage;

import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.Stats;

public abstract class ScaledLayout extends LayoutBase {
    public static final String TAG2 = ScaledLayout.class.getName();
    public static int buttonWidth = 540;
    public static int buttonHeight = 166;
    public static int buttonSize = 256;
    public static int margin = 0;

    public ScaledLayout(Stage stage2, Stats metrics2) {
        super(stage2, metrics2);

        // At construction width is 1080 - margin, and it only becomes the right-aligned button x
        // once resetLayout runs.
        width = 1080 - margin;
        y = GameConfig.screenHeight;
    }

    @Override
    public void resetLayout(Camera cam) {
        width = 1080 - margin * 2 - buttonWidth;
        if (GameConfig.designHeightRatio <= GameConfig.layoutRatio) {
            y = GameConfig.screenHeight;
        } else {
            // When the design ratio exceeds layoutRatio, y is a quarter of the spare height minus
            // half a button, using integer halving. With designWidth 1080, ratio 0.5 and
            // buttonHeight 120, this gives 270, then 135, then 75.
            y = (GameConfig.designWidth * (1.0f - GameConfig.designHeightRatio)) / 2.0f;
            y /= 2.0f;
            y -= buttonHeight / 2;
        }
    }
}
