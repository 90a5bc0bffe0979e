/*
 * Change listener for the hiscore button. Each click calls showLeaderboards, which forwards the
 * call to gameServices.onTick.
 */
package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class MainMenuScreen$4 extends ChangeListener {
  final MainMenuScreen screen;

  @Override
  public void changed(ChangeEvent event, Actor actor) {
    MainMenuScreen.showLeaderboards();
  }
  
  MainMenuScreen$4(MainMenuScreen paramMainMenuScreen) {
    screen = paramMainMenuScreen;
  }
}
