/*
 * Holds the drawing objects a board controller renders with: a batch and two orthographic cameras,
 * one for the HUD and one for the game. The constructor creates all of them and sets up the game
 * camera to match the current window size. After dispose every field is null, so the renderer
 * cannot be used again.
 */
package pl.talvolor.bubblebreaker.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.utils.Disposable;

import pl.talvolor.bubblebreaker.core.GameConfig;

public final class GameRenderer implements Disposable {

    public BoardController screen;
    public w batch;

    public OrthographicCamera hudCamera;
    public OrthographicCamera gameCamera;

    public GameRenderer(BoardController game) {

        screen = game;
		Gdx.graphics.setContinuousRendering(true);
        batch = new w();        
        hudCamera = new OrthographicCamera(52.0F, GameConfig.bubbleDiameter);
        hudCamera.update();
        // The viewport sizes passed here are replaced just below by the window's width and height.
        gameCamera = new OrthographicCamera(1080.0F, GameConfig.designWidth);

        // orthographic projection sized to the screen, y axis up
        OrthographicCamera camera = gameCamera;
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        camera.up.set(0.0F, 1.0F, 0.0F);
        camera.direction.set(0.0F, 0.0F, -1.0F);
        // Centring the camera on half the window size, scaled by zoom, makes its view run from
        // (0,0) to (width,height); a 1080x1920 window at zoom 1 puts the camera at (540,960).
        camera.position.set(camera.zoom * width / 2.0F, camera.zoom * height / 2.0F, 0.0F);
        camera.viewportWidth = width;
        camera.viewportHeight = height;
        camera.update();
        gameCamera.update();

    }

    @Override
    public final void dispose() {
        batch.dispose();
        batch = null;
        screen = null;
        gameCamera = null;
        hudCamera = null;
    }
}
