/*
 * Adapter, not libGDX: the shrunk name under which the game draws with libGDX's SpriteBatch. It is
 * a SpriteBatch; each shrunk call hands on to the real one.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class w extends SpriteBatch {
	/** Begins drawing. */
	public void a() {
		begin();
	}

	/** Ends drawing. */
	public void b() {
		end();
	}

	/** Sets the projection matrix. */
	public void a(Matrix4 projection) {
		setProjectionMatrix(projection);
	}

	/** Sets the colour that tints what is drawn next. */
	public void a(float r, float g, float b, float alpha) {
		setColor(r, g, b, alpha);
	}

	/** Draws part of a texture, scaled and rotated about its origin, never flipped vertically. */
	public void a(Texture texture, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX) {
		draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight,
				flipX, false);
	}

	/** Draws a region, scaled and rotated about its origin. */
	public void a(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}
}
