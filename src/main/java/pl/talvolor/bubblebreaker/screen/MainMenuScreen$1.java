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
    // The play button is touched through its image, which moves off the button's bounds and
    // leaves them over the rate and share images.
    screen.playButton.setTouchable(touchable == Touchable.enabled ? Touchable.childrenOnly : touchable);
    screen.hiscoreButton.setTouchable(touchable);
    screen.rateButton.setTouchable(touchable);
    screen.shareButton.setTouchable(touchable);
    screen.soundButton.setTouchable(touchable);
    screen.helpButton.setTouchable(touchable);
    screen.musicButton.setTouchable(touchable);
  }
}
