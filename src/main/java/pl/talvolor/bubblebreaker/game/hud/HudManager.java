package pl.talvolor.bubblebreaker.game.hud;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;

import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.Stats;
import pl.talvolor.bubblebreaker.game.hud.element.BackgroundElement;
import pl.talvolor.bubblebreaker.game.hud.element.DebugStatsElement;
import pl.talvolor.bubblebreaker.game.hud.element.MessageElement;
import pl.talvolor.bubblebreaker.game.hud.element.TapCounterElement;
import pl.talvolor.bubblebreaker.game.hud.element.TimeLimitElement;
import pl.talvolor.bubblebreaker.ui.layout.GameHudLayout;
import pl.talvolor.bubblebreaker.game.state.BoardContext;

/**
 * Aggregate all ui components, scenes and stages
 */
public class HudManager implements Disposable {

    /**
     * Logging tag; not used in this class.
     */
    private static final String TAG = HudManager.class.getName();

    public static float refreshInterval = 0.1f;

    /**
     * The stage.
     */
    public Stage stage;

    /**
     * User interface view (shared)
     */
    private Stats viewport;

    public float refreshTimer = 0;

    private BoardContext boardContext; /** game state */

    /**********************
     * hud
     **********************/
    public GameHudLayout header; /** header scene */
    public DebugStatsElement debugElement; /** performance on-screen elements */
    public TimeLimitElement timeElement; /** game time control on-screen elements */
    public BackgroundElement backgroundElement; /** game background */
    public TapCounterElement tapCounterElement; /** game score */
    public MessageElement messageElement; /** message overlay */

    /**
     * Sets up the game HUD.
     *
     * @param stage user interface compositor
     * @param viewport user interface settings
     * @param state game state model
     */
    public HudManager(Stage stage, Stats viewport, BoardContext state) {

        this.stage = stage;
        this.viewport = viewport;
        this.boardContext = state;

        // The header takes the stage, while the elements receive only the shared viewport stats.
        header = new GameHudLayout(this.stage, this.viewport, GameAssets.instance.skin);
        debugElement = new DebugStatsElement(this.viewport);
        timeElement = new TimeLimitElement(this.viewport);
        backgroundElement = new BackgroundElement(this.viewport);
        tapCounterElement = new TapCounterElement(this.viewport);
        messageElement = new MessageElement(this.viewport);

        // These header buttons are removed from the stage before the positions are laid out and
        // the buttons hidden.
        header.undoButton.remove();
        header.hintButton.remove();
        header.settingsButton.remove();

        header.updatePositions();
        header.hideButtons();
    }

    /**
     * Free memory resources
     */
    @Override
    public void dispose() {

        // code to free memory of loaded assets: nothing at the moment

        stage = null;
        // No element is disposed here; the references are only dropped. boardContext keeps its
        // reference.
        viewport = null;
        debugElement = null;
        timeElement = null;
        backgroundElement = null;
        tapCounterElement = null;
        header = null;
        messageElement = null;
    }
}
