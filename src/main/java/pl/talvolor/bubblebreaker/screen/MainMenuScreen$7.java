/*
 * Sound toggle listener. Each click flips the stored sound flag and saves it, gives the button the
 * "sound" or "noSound" style, and then calls AudioManager.
 */
package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import pl.talvolor.bubblebreaker.core.AudioManager;
import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.Settings;

class MainMenuScreen$7 extends ChangeListener {
  final MainMenuScreen screen;

  @Override
  public void changed(ChangeEvent event, Actor actor) {
    Settings.getInstance().sound = (!Settings.getInstance().sound);
    Settings.getInstance().save();
    screen.soundButton.setStyle(GameAssets.instance.skin.get(Settings.getInstance().sound ? "sound" : "noSound", ImageButtonStyle.class));
    // updateMusic also runs after the sound flag changes, and only after the new value has been
    // saved.
    AudioManager.instance.updateMusic();
  }
  
  MainMenuScreen$7(MainMenuScreen paramMainMenuScreen) {
    screen = paramMainMenuScreen;
  }
}
