package pl.talvolor.bubblebreaker.game.render;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.w;
import com.badlogic.gdx.utils.Disposable;

/**
 * Updates and draws a particle effect by hand. The effect must be assigned before update, draw or
 * dispose, or they throw.
 */
public final class ParticleRenderer implements Disposable {

    public h effect;

    public ParticleRenderer() {
        //nop
    }

    /**
     * Advances all emitters and moves attached particles to the new effect position.
     */
    public final void update(float x, float y, float deltaTime) {
        h e = effect;
        int activeCount = e.a.b;

        for (int i = 0; i < activeCount; i++) {
            ParticleEmitter emitter = e.a.a(i);

            // Fractional milliseconds build up in emitter.b, so whole milliseconds are spent only
            // once at least one has built up. For example, 0.4 ms per frame gives a step of 1 ms
            // every third frame.
            float deltaMillis = 1000 * deltaTime;
            emitter.b += deltaMillis;
            // Under one whole millisecond, this emitter skips both the emit and the particle step
            // for this frame.
            if (emitter.b < 1) continue;

            int delta = (int)emitter.b;
            emitter.b -= delta;

            if (emitter.t < emitter.s) {
                emitter.t += delta;
            } else {
                boolean done = false;

                if (emitter.l) {
                    emitter.l = false;
                    int emissionCount = emitter.j_2;
                    // The flagged one-shot particle is started only if the count is below
                    // emitter.f, taking the first free slot.
                    if (emissionCount != emitter.f) {
                        boolean[] activeArray = emitter.k;
                        for (int ii = 0, nn = activeArray.length; ii < nn; ii++) {
                            if (!activeArray[ii]) {
                                emitter.b(ii);
                                activeArray[ii] = true;
                                emitter.j_2 = emissionCount + 1;
                                break;
                            }
                        }
                    }
                }

                if (emitter.r < emitter.q) {
                    emitter.r += delta;
                } else if (emitter.v && !emitter.m) {
                    emitter.a();
                } else {
                    done = true;
                }

                if (!done) {
                    emitter.p += delta;
                    float emissionTime = emitter.n + emitter.o * emitter.a.a(emitter.r / emitter.q);
                    if (emissionTime > 0) {
                        emissionTime = 1000 / emissionTime;
                        if (emitter.p >= emissionTime) {
                            int emissionDelta = (int)emitter.p;
                            int emissions = (int)(emissionDelta / emissionTime);
                            // Emissions are capped so the active count never goes over emitter.f.
                            emissions = Math.min(emissions, emitter.f - emitter.j_2);
                            emitter.p -= emissions * emissionTime;
                            // The remainder is carried over, so an emission interval shorter than
                            // a frame does not lose time.
                            emitter.p %= emissionTime;
                            emitter.a(emissions);
                        }
                    }
                    // The active count is topped up to at least emitter.e.
                    if (emitter.j_2 < emitter.e) emitter.a(emitter.e - emitter.j_2);
                }
            }

            boolean[] activeArray = emitter.k;
            int activeParticleCount = emitter.j_2;
            ParticleEmitter.Particle[] particles = emitter.d;
            for (int ii = 0, nn = activeArray.length; ii < nn; ii++) {
                // A particle whose step returns false is freed and its slot marked reusable.
                if (activeArray[ii] && !emitter.a(particles[ii], deltaTime, delta)) {
                    activeArray[ii] = false;
                    activeParticleCount--;
                }
            }
            emitter.j_2 = activeParticleCount;
        }

        e = effect;
        activeCount = e.a.b;
        for (int i = 0; i < activeCount; i++) {
            ParticleEmitter emitter = e.a.a(i);
            // With this flag set, live particles are moved by the change in effect position, so
            // they follow it.
            if (emitter.u) {
                ParticleEmitter.Particle[] particles = emitter.d;
                float targetX = x - emitter.g;
                float targetY = y - emitter.h;

                boolean[] activeArray = emitter.k;

                for (int ii = 0, nn = activeArray.length; ii < nn; ii++) {
                    if (activeArray[ii]) particles[ii].b(targetX, targetY);
                }
            }
            // The previous position is stored even for emitters without the flag, so a later move
            // is measured from here.
            emitter.g = x;
            emitter.h = y;
        }
    }

    public final void draw(w batch) {
        h e = effect;
        int activeCount = e.a.b;
        for (int i = 0; i < activeCount; i++) {
            ParticleEmitter emitter = e.a.a(i);
            if (emitter.x) {
                // The blend mode is picked per emitter before its particles are drawn.
                batch.a(GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA);
            } else if (emitter.w) {
                batch.a(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
            } else {
                batch.a(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            }

            ParticleEmitter.Particle[] particles = emitter.d;
            boolean[] activeArray = emitter.k;
            for (int ii = 0, nn = activeArray.length; ii < nn; ii++)
                if (activeArray[ii]) particles[ii].a(batch);
            // Standard alpha blending is restored only when the flag emitter.y is set and a
            // non-default mode was used.
            if (emitter.y && (emitter.w || emitter.x)) batch.a(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }
    }

    @Override
    public final void dispose() {
        effect.dispose();
        effect = null;
    }
}
