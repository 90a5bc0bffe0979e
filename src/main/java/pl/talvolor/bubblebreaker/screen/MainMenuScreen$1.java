package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Applies one touchability value to all seven menu buttons; run from the stage action once the
 * slide animation allows.
 */
class MainMenuScreen$1 implements Runnable {
  final MainMenuScreen screen;
  final Touchable touchable;

  MainMenuScreen$1(MainMenuScreen screen, Touchable touchable) {
    this.screen = screen;
    this.touchable = touchable;
  }
  
  @Override
  public void run() {
    screen.playButton.setTouchable(touchable);
    screen.hiscoreButton.setTouchable(touchable);
    screen.rateButton.setTouchable(touchable);
    screen.shareButton.setTouchable(touchable);
    screen.soundButton.setTouchable(touchable);
    screen.helpButton.setTouchable(touchable);
    screen.musicButton.setTouchable(touchable);
  }
}
