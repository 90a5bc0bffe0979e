/*
 * Change listener for the play button. Each click goes to onPlayClicked, which shows the rate
 * prompt or the sign-in prompt, or starts the game.
 */
package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class MainMenuScreen$2 extends ChangeListener {
  final MainMenuScreen screen;

  MainMenuScreen$2(MainMenuScreen paramMainMenuScreen) {
    screen = paramMainMenuScreen;
  }
  
  @Override
  public void changed(ChangeEvent event, Actor actor) {
    MainMenuScreen.onPlayClicked(screen);
  }
}
