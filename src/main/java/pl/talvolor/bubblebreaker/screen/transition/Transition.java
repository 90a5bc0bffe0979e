package pl.talvolor.bubblebreaker.screen.transition;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Blend from the current screen to the next one, drawn from the two screens' frame-buffer textures.
 */
public interface Transition {

	/**
	 * @return Length of the transition in seconds.
	 */
	float getDuration();

	/**
	 * Draws one frame of the transition.
	 * @param batch Batch to draw with.
	 * @param currentTexture Frame of the screen being left.
	 * @param nextTexture Frame of the screen being opened.
	 * @param alpha Progress, from 0 to 1.
	 */
	void render(SpriteBatch batch, Texture currentTexture, Texture nextTexture, float alpha);
}
