/*
 * Change listener for the help button. Each click calls openCredits, which animates the buttons
 * out and switches to the credits screen.
 */
package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class MainMenuScreen$8 extends ChangeListener {
  final MainMenuScreen screen;

  @Override
  public void changed(ChangeEvent event, Actor actor) {
    MainMenuScreen.openCredits(screen);
  }
  
  MainMenuScreen$8(MainMenuScreen paramMainMenuScreen) {
    screen = paramMainMenuScreen;
  }
}
