/*
 * GameHudLayout creates the undo, hint and settings buttons from a Skin. It picks large or compact
 * styles and sizes by comparing designHeightRatio with layoutRatio. buttonWidth, buttonHeight and
 * buttonSize are static fields of ScaledLayout, so this constructor changes them for every
 * ScaledLayout. resetLayout recomputes width and y, then places the buttons; hideButtons adds all
 * three to the stage.
 */
package pl.talvolor.bubblebreaker.ui.layout;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.Stats;

public class GameHudLayout extends ScaledLayout {
    private static final String TAG3 = GameHudLayout.class.getName();
    public Button undoButton;
    public Button hintButton;
    public Button settingsButton;

    public GameHudLayout(Stage stage2, Stats metrics2, Skin skin) {
        super(stage2, metrics2);

        // The sizes must be set before createButton runs, because createButton reads these static
        // fields.
        buttonHeight = 166;
        buttonWidth = 540;
        buttonSize = 256;

        if (GameConfig.designHeightRatio <= GameConfig.layoutRatio) {
            undoButton = createButton(skin, "btnUndo");
            hintButton = createButton(skin, "btnHint");
        } else {
            // The compact case keeps buttonWidth at 540 but lowers the height to 120 and the
            // square size to 180.
            buttonHeight = 120;
            buttonSize = 180;

            undoButton = createButton(skin, "btnUndoRatio");
            hintButton = createButton(skin, "btnHintRatio");
        }

        // Settings button
        Button settingsButton2 = new Button(skin, "btnSettings");
        settingsButton2.setSize((float) buttonSize, (float) buttonSize);
        settingsButton = settingsButton2;
    }

    public final void updatePositions() {
        // Hint sits at twice the margin from the left. Undo sits at width, which
        // ScaledLayout.resetLayout sets to 1080 - 2*margin - buttonWidth, or 540 with margin 0, so
        // its right edge reaches 1080.
        hintButton.setPosition(margin * 2.0f, y);
        undoButton.setPosition(width, y);
        // The settings x is 1080 - margin - buttonSize + 5, which is 829 with margin 0 and size
        // 256.
        settingsButton.setPosition(1080.0f - margin - buttonSize + 5.0f, GameConfig.designWidth - margin * 2.0f - buttonSize - GameConfig.screenWidth + 5.0f + GameConfig.speedFactor);
    }

    private static Button createButton(Skin skin, String name) {
        Button undoButton2 = new Button(skin, name);
        undoButton2.setSize((float) buttonWidth, (float) buttonHeight);
        return undoButton2;
    }

    /**
     * Adds all buttons to the stage.
     */
    public final void hideButtons() {
        stage.addActor(undoButton);
        stage.addActor(hintButton);
        stage.addActor(settingsButton);
    }

    @Override
    public final void resetLayout(Camera cam) {
        // The parent must recompute width and y before updatePositions reads them; without that,
        // undo would sit at the constructor's 1080 - margin.
        super.resetLayout(cam);
        updatePositions();
    }

}
