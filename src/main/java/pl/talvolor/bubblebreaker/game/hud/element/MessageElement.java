package pl.talvolor.bubblebreaker.game.hud.element;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.w;

import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.Stats;

/**
 * On-screen message with an icon.
 */
public final class MessageElement extends HudElement {

   private final float maxScale = 1.75f;
    private final float midScale = 1.25f;
    private final float minScale = 1f;
    private final float baseScale = 0.75f;

    public boolean hidden = false;

    /**
     * Time left to keep the image visible.
     */
    public float timer = 0;

    public TextureRegion icon = null;

    public String title = null;
    private String subtitle = null;
    private int subtitleOffset = 0;

    public float scale = baseScale;
    public boolean visible = false;
    public boolean pulsing = false;
    public boolean fadingIn = false;
    public boolean centered = false;

    /**
     * Create new instance.
     */
    public MessageElement(Stats layout) {
        super(layout);
    }

    /**
     * Marks the layout visible and hides this element.
     */
    public final void show() {

        // The hidden flag turns off both show and reset.
        if (hidden) return;

        layout.visible = true;
        visible = false;
    }

    /**
     * Clears the texts and makes the element visible.
     */
    public final void reset() {

        if (hidden) return;

        title = null;
        subtitle = null;
        // The start scale is maxScale; the other scale constants are not read in this class.
        scale = maxScale;
        fadingIn = true;
        centered = true;
        visible = true;
        layout.visible = true;

        hidden = false;
        timer = 0;

        // Asks the JVM for a garbage collection on every reset.
        Runtime.getRuntime().gc();
    }

    /**
     * Draw the element
     *
     * @param batch the sprite collections to be drawn
     */
    public final void draw(w batch) {

        if (!visible) return;
        // reset sets timer to 0, so nothing draws until a caller gives the timer a positive value.
        if (!(timer > 0)) return;

        // During the last second the timer doubles as alpha, so the icon fades as the timer runs
        // down toward zero.
        if (fadingIn && timer < 1)
            batch.a(1, 1, 1, timer); // fade in

        batch.a(
			icon, 
			(originX - icon.getRegionWidth()) / 2 + (centered ? 0 : 20), 
			(!pulsing && !centered ? GameConfig.designWidth - 110 : originY - ( (pulsing ? timer : 1) * icon.getRegionHeight())), 
			(icon.getRegionWidth() / 2), 
			(icon.getRegionHeight() / 2), 
			icon.getRegionWidth(), 
			icon.getRegionHeight(), 
			scale * (pulsing ? timer : 1), 
			scale * (pulsing ? timer : 1), 
			0
		);

        // The title is drawn even when it is null after reset, as long as the timer is still
        // positive.
        GameAssets.instance.fonts.bigFont.draw(batch, title, originX / 2 - 110, GameConfig.designWidth - 105);
        if (subtitle != null && timer > 0.5f) {
            GameAssets.instance.fonts.bigFont.draw(batch, subtitle, originX / 2 - 100 - subtitleOffset, GameConfig.designWidth - 135);
        }

        // restore after sprite batch
            batch.a(1, 1, 1, 1f);
    }

    /**
     * Update the element
     *
     * @param deltaTime time between frames (s)
     */
    @Override
    public final void update(float deltaTime) {

        timer -= deltaTime;
        // Once the timer goes negative, the element hides and stays hidden until something sets
        // visible again.
        if (timer < 0) visible = false;        
    }

    /**
     * Set the element origin in user interface space
     */
    @Override
    public final void resize(Camera viewport) {
        // The origin X is the full viewport width; draw halves it to centre the icon.
        originX = viewport.viewportWidth;
        originY = viewport.viewportHeight / 2;

    }
}
