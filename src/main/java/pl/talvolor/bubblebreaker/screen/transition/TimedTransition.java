package pl.talvolor.bubblebreaker.screen.transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Cross-fade of the given length: the next screen is drawn over the current one with growing alpha.
 */
public final class TimedTransition implements Transition {

	private final float duration;

	private TimedTransition(float duration) {
		this.duration = duration;
	}

	/**
	 * @param duration Length of the fade in seconds.
	 * @return New transition.
	 */
	public static TimedTransition create(float duration) {
		return new TimedTransition(duration);
	}

	@Override
	public float getDuration() {
		return duration;
	}

	@Override
	public void render(SpriteBatch batch, Texture currentTexture, Texture nextTexture, float alpha) {
		int width = currentTexture.getWidth();
		int height = currentTexture.getHeight();

		// Clearing to black first means no earlier frame shows where the textures do not cover.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The projection spans the current texture in pixels. The next texture is stretched to
		// that area if its size differs.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
		batch.begin();
		// Frame-buffer textures are upside down, so both are drawn flipped on Y.
		batch.setColor(1, 1, 1, 1);
		batch.draw(currentTexture, 0, 0, width, height, 0, 0, width, height, false, true);
		// At alpha 0 only the current frame shows, and at 1 only the next. At 0.25, a quarter of
		// the next is blended over the current frame.
		batch.setColor(1, 1, 1, alpha);
		batch.draw(nextTexture, 0, 0, width, height, 0, 0, nextTexture.getWidth(), nextTexture.getHeight(), false, true);
		batch.end();
		// The batch colour is reset so later draws with this batch are not faded.
		batch.setColor(1, 1, 1, 1);
	}
}
