/*
 * Quit confirmation dialog built by goToMainMenu. A true result exits the application through
 * Gdx.app.exit. A false result only closes the dialog and leaves the menu in place.
 */
package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

class MainMenuScreen$11 extends Dialog {
  final MainMenuScreen screen;

  MainMenuScreen$11(MainMenuScreen paramMainMenuScreen, String paramString, Skin paramSkin, String paramString1) {
    super(paramString, paramSkin, paramString1);
    screen = paramMainMenuScreen;
  }
  
  @Override
  protected void result(Object paramObject) {
    if (paramObject.equals(true)) {
      Gdx.app.exit();
    }
  }
}
