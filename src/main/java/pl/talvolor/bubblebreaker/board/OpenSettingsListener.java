package pl.talvolor.bubblebreaker.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Listener that opens the settings screen through the controller's screen when its actor changes.
 */
final class OpenSettingsListener extends ChangeListener {
    final BoardController screen;

    OpenSettingsListener(BoardController controller) {
        this.screen = controller;
    }



    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The controller is kept in a field named screen, so the call goes through the
        // controller's own screen field, which opens settings.
        screen.screen.openSettings();
    }

}
