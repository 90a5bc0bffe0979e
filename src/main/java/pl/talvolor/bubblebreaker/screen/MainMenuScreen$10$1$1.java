/*
 * Runnable that, when run, has the screen that owns the enclosing sign-in dialog start the game.
 */
package pl.talvolor.bubblebreaker.screen;

class MainMenuScreen$10$1$1 implements Runnable {
  final MainMenuScreen$10$1 listener;

  MainMenuScreen$10$1$1(MainMenuScreen$10$1 listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.dialog.screen.startGame();
  }
}
