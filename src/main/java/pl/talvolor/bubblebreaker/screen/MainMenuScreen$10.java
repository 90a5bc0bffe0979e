/*
 * Yes/no dialog shown on a play click while the player has not signed in to game services. Either
 * answer clears questionLogGPGS and saves it, so onPlayClicked does not offer this dialog again.
 */
package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import pl.talvolor.bubblebreaker.BubbleBreaker;
import pl.talvolor.bubblebreaker.core.Settings;

class MainMenuScreen$10 extends Dialog {
  final MainMenuScreen screen;

  MainMenuScreen$10(MainMenuScreen paramMainMenuScreen, String paramString, Skin paramSkin, String paramString1) {
    super(paramString, paramSkin, paramString1);
    screen = paramMainMenuScreen;
  }
  
  @Override
  protected void result(Object paramObject) {
    Settings.getInstance().questionLogGPGS = false;
    Settings.getInstance().save();
    // A true result hands the game start to the callback given to gameServices.onAction. A false
    // result starts the game at once.
    if (paramObject.equals(true)) {
      BubbleBreaker.gameServices.onAction(new MainMenuScreen$10$1(this));
      return;
    }
    screen.startGame();
  }
}
