/*
 * Change listener for the share button. Each click calls shareGame, which sets and saves the
 * shared flag before it calls into gameServices.
 */
package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class MainMenuScreen$5 extends ChangeListener {
  final MainMenuScreen screen;

  @Override
  public void changed(ChangeEvent event, Actor actor) {
    MainMenuScreen.shareGame();
  }
  
  MainMenuScreen$5(MainMenuScreen paramMainMenuScreen) {
    screen = paramMainMenuScreen;
  }
}
