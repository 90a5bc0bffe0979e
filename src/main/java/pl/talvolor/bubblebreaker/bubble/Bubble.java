/*
 * Bubble is a board-cell actor. The constructor picks its texture from the BoardResult type, sizes
 * it to the Settings scale and places it at the world position of its column and row through
 * gridToPosition. playAnimation, startSpin and finish set start values on this bubble. They then
 * pass it to GameScreen.tweenManager with the property ids that BubbleTweenAccessor reads and
 * writes. reset and the shared listener return the bubble to its grid cell with default alpha,
 * scale and rotation. drawBubble replaces the parent drawing with cached region bounds and an
 * optional two-texture blend driven by ghostAlpha.
 */
package pl.talvolor.bubblebreaker.bubble;

import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.Settings;
import pl.talvolor.bubblebreaker.game.state.BoardResult;
import pl.talvolor.bubblebreaker.screen.GameScreen;

public class Bubble extends BubbleActor {
    /**
     * These animation ids are compared with == in playAnimation, and a value matching none of them
     * starts nothing; they are public and not final, so reassigning one changes which branch is
     * taken.
     */
    public static int ANIMATION_POP = 0;
    public static int ANIMATION_APPEAR = 1;
    public static int ANIMATION_SLIDE_LEFT = 2;
    public static int ANIMATION_SLIDE_DOWN = 4;
    /**
     * These are the bounds of the current texture region, cached by setTexture and used by
     * drawBubble for the main texture.
     */
    private int regionX;
    private int regionY;
    private int regionWidth;
    private int regionHeight;

    float scaleFactor = 1.0f;
    float rotationOffset = 0.0f;
    float shadowOffset = 0.0f;
    /**
     * BubbleTweenAccessor writes alpha under id 10 and ghostAlpha under id 13; any ghostAlpha
     * above 0 switches drawBubble to its two-texture path, where alpha is not used.
     */
    public float alpha = 1.0f;
    public float ghostAlpha = 0.0f;
    /**
     * startSpin sets this to 5 and updateSelf counts it down; it can end slightly below zero
     * because a whole frame is subtracted at once.
     */
    public float timer = 0f;
    public boolean special = false;
    public boolean marked = false;
    protected Vector2 previousPosition = new Vector2();
    public int hitCount = 0;
    public int counter = 0;
    public int column = 0;
    public int row = 0;
    /**
     * There is one listener per bubble, built around this bubble; its onEvent ignores its
     * arguments and calls reset(true).
     */
    public TweenCallback listener = new BubbleFinishListener(this);
    public pl.talvolor.bubblebreaker.core.config.BubbleType data;
    float diameter;
    float baseDiameter;

    /**
     * The BoardResult complete flag, stored as special, selects colorBlindTextures over textures
     * for both the main and pop texture, keyed by data.code.
     */
    public Bubble(int _c, int _r, BoardResult getResult) {
        super(BubbleType.BUBBLE, GameConfig.fadeTime);
        data = getResult.type;
        special = getResult.complete;
        // The texture scale passed here is 0, so the rotation + scale sum in BubbleActor equals
        // rotation for every Bubble.
        setTexture((special ? GameAssets.instance.colorTextures.colorBlindTextures.get(data.code) : GameAssets.instance.colorTextures.textures.get(data.code)), 0);
        setPopTexture((special ? GameAssets.instance.colorTextures.colorBlindTextures.get(data.code) : GameAssets.instance.colorTextures.textures.get(data.code)));
        size.set(Settings.getInstance().scale, Settings.getInstance().scale);
        // The size is a square at the Settings scale, so diameter and baseDiameter both equal that
        // scale.
        diameter = size.x > size.y ? size.x : size.y;
        baseDiameter = diameter;

        // An origin at half the scale is the cell centre, measured from the lower-left corner that
        // drawBubble computes as position minus half the size.
        origin.set(Settings.getInstance().scale / 2.0f, Settings.getInstance().scale / 2.0f);

        // Get position converted to grid from left corner to right end.
        position = gridToPosition(_c, _r);

        column = _c;
        row = _r;
        state = BubbleState.LIVE;

        // previousPosition receives copies of the coordinates, so later moves of position do not
        // change it.
        previousPosition.x = position.x;
        previousPosition.y = position.y;
        rotation = 0;
    }

    /**
     * Each branch first sets a start value directly, scale 0.01 for appear or scale 3 with alpha 0
     * for pop. It then passes this bubble with an accessor id: 12 scale, 10 alpha, 1 position.x, 2
     * position.y.
     */
    public final void playAnimation(int type) {
        a.a.d tween;

        if (type == ANIMATION_APPEAR) {
            scaleVector.x = 0.01f;
            scaleVector.y = 0.01f;
            tween = a.a.d.a(this, 12, GameConfig.restitution).c(1f);
            tween.k = a.a.j.x;
            tween.g = listener;
            ((a.a.d) tween).a(GameScreen.tweenManager);

        } else if (type == ANIMATION_POP) {
            scaleVector.x = 3.0f;
            scaleVector.y = 3.0f;
            alpha = 0.0f;
            tween = a.a.d.a(this, 12, GameConfig.friction).c(1f);
            tween.k = a.a.j.m_2;
            tween.g = listener;
            ((a.a.d) tween).a(GameScreen.tweenManager);

            tween = a.a.d.a(this, 10, GameConfig.friction).c(1f);
            tween.k = a.a.j.v;
            tween.g = listener;
            ((a.a.d) tween).a(GameScreen.tweenManager);
        } else if (type == ANIMATION_SLIDE_LEFT) {
            // The slide-left offset moves x to -32; for x = 100 the offset is -132, x becomes -32,
            // and the value passed to c is -32 - (-132) = 100, the original x.
            final float offset = -32.0f - position.x;

            position.x += offset;

            // The two timing values are two thirds and one third of popupTime; for example, 0.6
            // gives 0.4 and 0.2.
            tween = (a.a.d) a.a.d.a(this, 1, GameConfig.popupTime * 2.0f / 3.0f).a(GameConfig.popupTime / 3.0f);
            tween = (a.a.d) tween.c(position.x - offset);
            tween.k = a.a.j.x;
            tween.g = listener;
            ((a.a.d) tween).a(GameScreen.tweenManager);

        } else if (type == ANIMATION_SLIDE_DOWN) {
            // The slide-down offset is y + 32, so y becomes 2y + 32, and position.y - offset gives
            // the original y back; for y = 50 the offset is 82, y becomes 132, and 50 is passed to
            // c.
            final float offset = position.y + 32.0f;

            position.y += offset;

            tween = (a.a.d) a.a.d.a(this, 2, GameConfig.popupTime * 2.0f / 3.0f).a(GameConfig.popupTime / 3.0f);
            tween = (a.a.d) tween.c(position.y - offset);
            tween.k = a.a.j.x;
            tween.g = listener;
            ((a.a.d) tween).a(GameScreen.tweenManager);
        }
    }

    /**
     * Scale and rotation are reset to their defaults first. After that, two entries are added: id
     * 12 toward 1.15 over 0.5, with 5 passed on, and id 11 toward 1800 over 5, the same span as
     * timer.
     */
    public final void startSpin() {
        timer = 5.0f;
        scaleVector.x = 1.0f;
        scaleVector.y = 1.0f;
        rotation = 0;
        // Clearing this bubble's existing tweens first stops older ones from writing the same
        // scale and rotation fields while the spin runs.
        GameScreen.tweenManager.killTarget(this);

        a.a.d tween = (a.a.d) a.a.d.a(this, 12, 0.5f).c(1.15f).a(5);
        tween.k = a.a.j.d;
        tween.g = listener;
        ((a.a.a_2) tween).g = listener;
        tween.a(GameScreen.tweenManager);

        tween = a.a.d.a(this, 11, 5.0f).c(1800.0f);
        tween.k = a.a.j.d;
        tween.g = listener;
        ((a.a.a_2) tween).g = listener;
        tween.a(GameScreen.tweenManager);
    }

    /**
     * We do not use animations / particle effects for bubbles
     */
    @Override
    protected final void clearAnimation() {
    }

    @Override
    public final void setTexture(TextureRegion texture, float scale) {
        super.setTexture(texture, scale);

        // The bounds are cached after super.setTexture, so drawBubble always reads the bounds of
        // the region set last.
        regionX = texture.getRegionX();
        regionY = texture.getRegionY();
        regionWidth = texture.getRegionWidth();
        regionHeight = texture.getRegionHeight();
    }

    public final void addHit() {
        hitCount = hitCount + 1;
        ++column;
    }

    @Override
    public final void drawBubble(w batch) {
        // The blend weights add up to 1: a ghostAlpha of 0.25 passes 0.25 with popTexture and 0.75
        // with the main texture, and the final call sets all four values back to 1 for later
        // draws.
        if (ghostAlpha > 0) {
            batch.a(1.0f, 1.0f, 1.0f, ghostAlpha);
            batch.a(popTexture.getTexture(), position.x - size.x / 2, position.y - size.y / 2, origin.x, origin.y, size.x, size.y, scaleVector.x, scaleVector.y, rotation, popTexture.getRegionX(),
                    popTexture.getRegionY(), popTexture.getRegionWidth(), popTexture.getRegionHeight(), false);

            batch.a(1.0f, 1.0f, 1.0f, 1 - ghostAlpha);
            batch.a(texture.getTexture(), position.x - size.x / 2, position.y - size.y / 2, origin.x, origin.y, size.x, size.y, scaleVector.x, scaleVector.y, rotation, regionX, regionY, regionWidth,
                    regionHeight, false);
            batch.a(1.0f, 1.0f, 1.0f, 1.0f);

        } else {
            // This path uses alpha, which the pop animation sets to 0 before its alpha tween
            // starts.
            batch.a(1.0f, 1.0f, 1.0f, alpha);
            batch.a(texture.getTexture(), position.x - size.x / 2, position.y - size.y / 2, origin.x, origin.y, size.x, size.y, scaleVector.x, scaleVector.y, rotation, regionX, regionY, regionWidth,
                    regionHeight, false);
            batch.a(1.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    @Override
    public final void updateSelf(float deltaTime) {
        if (timer > 0)
            timer -= deltaTime;
    }

    /**
     * With resetPosition false, the current position is kept. In either case every visual field
     * returns to its default and killTarget runs for this bubble, so a reset during a running
     * animation ends it.
     */
    public final void reset(boolean resetPosition) {
        if (resetPosition) {
            position.set(gridToPosition(column, row));
        }
        alpha = 1.0f;
        scaleVector.x = 1.0f;
        scaleVector.y = 1.0f;
        rotation = 0;
        ghostAlpha = 0;
        GameScreen.tweenManager.killTarget(this);
    }

    /**
     * reset runs before the fade is added, so reset's killTarget does not remove it; pop moves the
     * bubble to DAYING only if it is LIVE, and scale (id 12) then heads to 0 over fadeTime.
     */
    public final void finish() {
        reset(true);
        pop();
        a.a.d tween = a.a.d.a(this, 12, GameConfig.fadeTime).c(0.0f);
        tween.k = a.a.j.y_2;
        tween.a(GameScreen.tweenManager);
    }

    /**
     * Columns grow rightward and rows downward from a board centred on x = 0. With scale 100,
     * boardTop 800 and worldScale 0, center is 400, so cell (0,0) is at (-350, 350) and cell (1,1)
     * is at (-250, 250).
     */
    public static Vector2 gridToPosition(int _c, int _r) {
        int _scale = Settings.getInstance().bubblesCount;

        // Half of cell width
        float offset = Settings.getInstance().scale / 2.0f;

        float center = GameConfig.boardTop / 2.0f;

        float x = -center + (_c * Settings.getInstance().scale) + offset;
        float y = center - (_r * Settings.getInstance().scale) - offset + GameConfig.worldScale;

        return (new Vector2(x, y));
    }

    public final TextureRegion getTexture() {
        return texture;
    }

    /**
     * Disposes all objects to dispose. Sets null to some other references.
     */
    @Override
    public void dispose() {
        // reset(false) must run before super.dispose, because the parent nulls position and
        // scaleVector, which reset writes.
        reset(false);
        data = null;
        super.dispose();
    }

}
