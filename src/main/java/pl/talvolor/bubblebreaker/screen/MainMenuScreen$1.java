package pl.talvolor.bubblebreaker.screen;

/**
 * Applies one touchability value to all seven menu buttons; run from the stage action once the
 * slide animation allows.
 */
class MainMenuScreen$1 implements Runnable {
  final MainMenuScreen screen;
  final int touchable;

  MainMenuScreen$1(MainMenuScreen screen, int touchable) {
    this.screen = screen;
    this.touchable = touchable;
  }
  
  @Override
  public void run() {
    screen.playButton.setTouchable$7fd68730(touchable);
    screen.hiscoreButton.setTouchable$7fd68730(touchable);
    screen.rateButton.setTouchable$7fd68730(touchable);
    screen.shareButton.setTouchable$7fd68730(touchable);
    screen.soundButton.setTouchable$7fd68730(touchable);
    screen.helpButton.setTouchable$7fd68730(touchable);
    screen.musicButton.setTouchable$7fd68730(touchable);
  }
}
