/*
 * Change listener for the rate button. Each click calls the static rateGame, which marks the game
 * as rated, logs the event and opens the fixed URI.
 */
package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class MainMenuScreen$3 extends ChangeListener {
  final MainMenuScreen screen;

  @Override
  public void changed(ChangeEvent event, Actor actor) {
    MainMenuScreen.rateGame();
  }
  
  MainMenuScreen$3(MainMenuScreen paramMainMenuScreen) {
    screen = paramMainMenuScreen;
  }
}
