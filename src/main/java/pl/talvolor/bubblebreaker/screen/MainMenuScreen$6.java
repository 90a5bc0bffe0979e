/*
 * Music toggle listener. Each click flips the stored music flag and saves it, gives the button the
 * matching skin style, and then has AudioManager update the music.
 */
package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pl.talvolor.bubblebreaker.core.AudioManager;
import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.Settings;

class MainMenuScreen$6 extends ChangeListener {
  final MainMenuScreen screen;

  @Override
  public void changed(ChangeEvent event, Actor actor) {
    Settings.getInstance().music = (!Settings.getInstance().music);
    Settings.getInstance().save();
    // The style comes from the flag's new value, so turning music off leaves the button showing
    // "noMusic".
    screen.musicButton.setStyle(GameAssets.instance.skin.get(Settings.getInstance().music ? "music" : "noMusic", ImageButtonStyle.class));
    AudioManager.instance.updateMusic();
  }
  
  MainMenuScreen$6(MainMenuScreen paramMainMenuScreen) {
    screen = paramMainMenuScreen;
  }
}
