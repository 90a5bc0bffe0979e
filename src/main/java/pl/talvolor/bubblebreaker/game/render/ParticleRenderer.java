package pl.talvolor.bubblebreaker.game.render;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.utils.Disposable;

/**
 * Updates and draws a particle effect at a position. The effect must be assigned before update, draw or
 * dispose, or they throw.
 */
public final class ParticleRenderer implements Disposable {

    public ParticleEffect effect;

    public ParticleRenderer() {
        //nop
    }

    /**
     * Advances all emitters and moves attached particles to the new effect position.
     */
    public final void update(float x, float y, float deltaTime) {
        effect.setPosition(x, y);
        effect.update(deltaTime);
    }

    public final void draw(w batch) {
        effect.draw(batch);
    }

    @Override
    public final void dispose() {
        effect.dispose();
        effect = null;
    }
}
