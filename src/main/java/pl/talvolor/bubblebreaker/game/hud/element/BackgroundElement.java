/*
 * Passes the HUD background layers to the batch. The background texture is used only when the
 * design height ratio is at most the layout ratio, and the lcdGame texture is used every time with
 * a vertical offset. resize pins the origin to (0,0) and update does nothing.
 */
package pl.talvolor.bubblebreaker.game.hud.element;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.w;

import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.Stats;

/**
 * The game background.
 */
public final class BackgroundElement extends HudElement {

    /**
     * Create new instance.
     */
    public BackgroundElement(Stats layout) {
        super(layout);
    }

    /**
     * Draw the background.
     *
     * @param batch the sprite collections to be drawn
     */
    public final void draw(w batch) {

        // When the design height ratio is above the layout ratio, only the lcdGame layer below is
        // passed.
        if (GameConfig.designHeightRatio <= GameConfig.layoutRatio) {

            batch.a(GameAssets.instance.uiTextures.background,
                                originX, 
                                0, 
                                540, 
                                972, 
                                1080, 
                                GameAssets.instance.uiTextures.background.getRegionHeight(), 
                                1, 
                                1, 
                                0);
        }

        batch.a(
			GameAssets.instance.uiTextures.lcdGame,
			originX,
			GameConfig.pixelsPerUnit + (originY - ((1944 - GameConfig.designWidth) / 2)),
			540,
			972,
			1080,
			1944,
			1, 
			1, 
			0
		);
    }

    /**
     * Update element
     */
    @Override
    public final void update(float deltaTime) {
        //nop
    }

    /**
     * Set the element origin in user interface space
     */
    @Override
    public final void resize(Camera viewport) {
        // The origin stays fixed whatever the camera size.
        originX = 0;
        originY = 0;
    }
}
