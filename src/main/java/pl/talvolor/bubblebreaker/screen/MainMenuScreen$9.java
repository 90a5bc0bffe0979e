/*
 * Rate prompt dialog, shown by onPlayClicked once totalGames reaches showRateItQuestionLaps. Each
 * answer sets and saves the next prompt threshold. The game then starts whatever the answer was.
 */
package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import pl.talvolor.bubblebreaker.BubbleBreaker;
import pl.talvolor.bubblebreaker.core.Settings;
import pl.talvolor.bubblebreaker.events.GameEvent;
import pl.talvolor.bubblebreaker.events.GameScene;

class MainMenuScreen$9 extends Dialog {
  final MainMenuScreen screen;

  MainMenuScreen$9(MainMenuScreen paramMainMenuScreen, String paramString, Skin paramSkin, String paramString1) {
    super(paramString, paramSkin, paramString1);
    screen = paramMainMenuScreen;
  }
  
  @Override
  protected void result(Object paramObject) {
    // These strings must match the button objects given in onPlayClicked, including the padding in
    // "  NOW ". A result that matches none of them skips every branch but still starts the game.
    if (paramObject.equals("  NOW ")) {
      // With MAX_VALUE as the threshold, the >= test in onPlayClicked can pass again only when
      // totalGames reaches MAX_VALUE.
      Settings.getInstance().showRateItQuestionLaps = Integer.MAX_VALUE;
      if (!Settings.getInstance().rated) {
        Settings.getInstance().rated = true;
      }
      Settings.getInstance().save();
      BubbleBreaker.analytics.trackEvent(GameScene.MENU, GameEvent.RATE_FROM_QUESTION);
      Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.bubblegame");
    } else if (paramObject.equals("LATER")) {
      // LATER moves the prompt 25 games ahead. If totalGames is 40, the dialog appears again on
      // the play click that raises the count to 65.
      Settings.getInstance().showRateItQuestionLaps = (Settings.getInstance().totalGames + 25);
      Settings.getInstance().save();
    } else if (paramObject.equals("NEVER")) {
      Settings.getInstance().showRateItQuestionLaps = Integer.MAX_VALUE;
      Settings.getInstance().save();
    }
    screen.startGame();
  }
}
