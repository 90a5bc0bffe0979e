/*
 * Callback passed to gameServices.onAction by the sign-in dialog. Both start() and stop() post the
 * same Runnable, so the game starts whichever of the two is invoked.
 */
package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.Gdx;

import pl.talvolor.bubblebreaker.events.Lifecycle;

class MainMenuScreen$10$1 implements Lifecycle {
  final MainMenuScreen$10 dialog;

  MainMenuScreen$10$1(MainMenuScreen$10 dialog) {
    this.dialog = dialog;
  }

  // the game is started on the rendering thread
  @Override
  public final void start() {
    Gdx.app.postRunnable(new MainMenuScreen$10$1$1(this));
  }

  @Override
  public final void stop() {
    start();
  }
}
