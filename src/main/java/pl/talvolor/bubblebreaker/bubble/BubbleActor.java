/*
 * BubbleActor adds a life cycle and drawing on top of BubbleBase. The state starts INACTIVE,
 * becomes DAYING through pop when LIVE, then DEAD once the optional particle animation finishes,
 * then WAIT_FOR_REMOVAL after remainingLife, which starts at lifetime, runs out. update advances
 * that state each frame, calls the subclass updateSelf and moves the shadow and animation
 * renderers to follow position. draw renders the shadow, then drawBubble, then the animation while
 * dying. dispose releases the renderers and nulls every reference, so the object cannot be updated
 * or drawn afterwards.
 */
package pl.talvolor.bubblebreaker.bubble;

import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import pl.talvolor.bubblebreaker.game.render.ParticleRenderer;

public abstract class BubbleActor extends BubbleBase implements com.badlogic.gdx.utils.Disposable {
    protected ParticleRenderer animation;
    public float rotation;
    public float scale;
    protected TextureRegion texture;
    protected TextureRegion popTexture;
    protected TextureRegion deadTexture;
    protected BubbleState state = BubbleState.INACTIVE;
    protected float fadeInSpeed = 0.25f;
    protected float fadeOutSpeed = -0.25f;
    protected boolean fades = false;
    /**
     * This counts down from lifetime during both DAYING and DEAD, and drawBubble divides it by
     * lifetime to get the fade value.
     */
    protected float remainingLife = 0.0f;
    protected final float lifetime;
    public Vector2 position = new Vector2();
    public Vector2 size = new Vector2();
    public Vector2 origin = new Vector2();
    public Vector2 scaleVector = new Vector2(1.0f, 1.0f);
    public Vector2 velocity = new Vector2();
    public Vector2 shadowScale = new Vector2(1.0f, 1.0f);
    protected ParticleRenderer shadow;

    /**
     * Class designed for extending real bubble class.
     * 
     * @param type
     */
    public BubbleActor(BubbleType type, float lifetime) {
        super(type);

        // fades is set to true here and nothing shown resets it, so DEAD waits for remainingLife
        // and drawBubble takes its fading branch.
        fades = true;
        this.lifetime = (float) lifetime;
        remainingLife = lifetime;

        shadow = null;
        // clearAnimation is overridable and is called from the constructor, so it runs before
        // subclass field initialisers; Bubble overrides it with an empty body, which leaves
        // animation at its default null.
        clearAnimation();
    }

    protected void clearAnimation() {
        animation = null;
    }

    /**
     * Updates all bubble stuff.
     * 
     * @param deltaTime
     */
    public final void update(float deltaTime) {
        // Only DAYING and DEAD change the state; every other state goes straight on to updateSelf.
        switch (state) {
        case DAYING:
            // With no animation, DAYING lasts a single update, and remainingLife is still reduced
            // in that frame.
            if (animation != null) {
                com.badlogic.gdx.graphics.g2d.ParticleEffect effect = animation.effect;
                int emitterCount = effect.getEmitters().size;
                boolean animationDone = true;
                // Done only when every emitter of the effect has finished.
                for (int index = 0; index < emitterCount; index++) {
                    com.badlogic.gdx.graphics.g2d.ParticleEmitter emitter = effect.getEmitters().get(index);
                    if (!emitter.isComplete()) {
                        animationDone = false;
                        break;
                    }
                }

                if (animationDone) {
                    state = BubbleState.DEAD;
                }
            } else {
                state = BubbleState.DEAD;
            }
            if (fades)
                remainingLife -= deltaTime;
            break;
        case DEAD:
            // The DEAD countdown continues from where DAYING left off. For lifetime 0.5 and 0.1
            // per frame, the DAYING frame leaves 0.4, and about four DEAD frames bring it to 0 and
            // set WAIT_FOR_REMOVAL.
            if (fades) {
                remainingLife -= deltaTime;
                if (remainingLife <= 0.0f) {
                    state = BubbleState.WAIT_FOR_REMOVAL;
                }
            } else {
                state = BubbleState.WAIT_FOR_REMOVAL;
            }
            break;
        default:

        }

        // updateSelf runs every frame in every state, after the state step, so subclass timers
        // keep running while the bubble dies.
        updateSelf(deltaTime);

        if (shadow != null) {
            // The shadow sits 1.5 units from position in a direction set by rotation, read as
            // radians by Math.sin and Math.cos; a rotation of 0 places it 1.5 above.
            shadow.update(position.x - (float) Math.sin(rotation) * 1.5f, position.y + (float) Math.cos(rotation) * 1.5f, deltaTime);
        }
        if (animation != null) {
            animation.update(position.x, position.y, deltaTime);
        }
    }

    public abstract void updateSelf(float paramFloat);

    /**
     * Sets texture and scale.
     * 
     * @param texture
     * @param scale
     */
    public void setTexture(TextureRegion texture, float scale) {
        this.texture = texture;
        this.scale = scale;
    }

    public final void setPopTexture(TextureRegion popTexture) {
        this.popTexture = popTexture;
    }

    /**
     * Draws bubble, shadow and animations.
     * 
     * @param batch
     */
    public final void draw(w batch) {
        // The shadow is drawn first so the bubble covers it, and the animation is drawn only while
        // the state is DAYING.
        if (shadow != null) {
            shadow.draw(batch);
        }

        drawBubble(batch);

        // Draw animations
        if (animation != null && state == BubbleState.DAYING) {
            animation.draw(batch);
        }
    }

    /**
     * Starts pops.
     */
    protected final void pop() {
        // pop only acts on a LIVE bubble, so repeated calls do nothing; it starts every emitter of
        // the animation and lets every shadow emitter run to completion.
        if (state == BubbleState.LIVE) {
            state = BubbleState.DAYING;
            if (animation != null) {
                com.badlogic.gdx.graphics.g2d.ParticleEffect effect = animation.effect;
                int emitterCount = effect.getEmitters().size;
                for (int index = 0; index < emitterCount; index++) {
                    com.badlogic.gdx.graphics.g2d.ParticleEmitter emitter = effect.getEmitters().get(index);
                    emitter.start();
                }
            }
            if (shadow != null) {
                com.badlogic.gdx.graphics.g2d.ParticleEffect effect = shadow.effect;
                int emitterCount = effect.getEmitters().size;
                for (int index = 0; index < emitterCount; index++) {
                    com.badlogic.gdx.graphics.g2d.ParticleEmitter emitter = effect.getEmitters().get(index);
                    emitter.allowCompletion();
                }
            }
        }
    }

    /**
     * Draws bubble with proper size, scale, position and angle.
     * 
     * @param batch
     */
    public void drawBubble(w batch) {
        // LIVE uses texture. DAYING and DEAD use popTexture with remainingLife / lifetime, clamped
        // at 0, as the fourth value; 0.2 of 0.5 gives 0.4. Any other state draws nothing.
        if (state == BubbleState.LIVE) {
            batch.a(texture.getTexture(), position.x - size.x / 2, position.y - size.y / 2, origin.x, origin.y, size.x, size.y, scaleVector.x, scaleVector.y, rotation + scale,
                    texture.getRegionX(), texture.getRegionY(), texture.getRegionWidth(), texture.getRegionHeight(), false);
        } else if (fades && popTexture != null && (state == BubbleState.DAYING || state == BubbleState.DEAD)) {
            batch.a(1.0f, 1.0f, 1.0f, remainingLife / lifetime > 0.0f ? (remainingLife / lifetime) : 0.0f);
            batch.a(popTexture.getTexture(), position.x - size.x / 2, position.y - size.y / 2, origin.x, origin.y, size.x, size.y, scaleVector.x, scaleVector.y, rotation + scale,
                    texture.getRegionX(), texture.getRegionY(), texture.getRegionWidth(), texture.getRegionHeight(), false);
            batch.a(1.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    /**
     * Returns true is bubble is ready to remove from world.
     * 
     * @return true if bubble can be removed from world.
     */
    public final boolean isRemoved() {
        return state == BubbleState.WAIT_FOR_REMOVAL;
    }

    /**
     * Disposes all objects to dispose. Sets null to some other references.
     */
    @Override
    public void dispose() {
        if (animation != null) {
            animation.dispose();
            animation = null;
        }
        if (shadow != null) {
            shadow.dispose();
            shadow = null;
        }
        state = null;
        position = null;
        size = null;
        origin = null;
        scaleVector = null;
        velocity = null;

        shadowScale = null;
        texture = null;
        popTexture = null;
        deadTexture = null;
        super.dispose();
    }
}
