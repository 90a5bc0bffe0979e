/*
 * Adapter, not the tween engine: the shrunk base tween. It keeps the settings that d hands to a
 * real Tween when it is started; g is the completion callback.
 */
package a.a;

import aurelienribon.tweenengine.TweenCallback;

public class a_2 {
	/** Completion callback. */
	public TweenCallback g;

	float delay;
	int yoyoCount;

	/** Sets the start delay in seconds. */
	public a_2 a(float delay) {
		this.delay = delay;
		return this;
	}

	/** Repeats the tween as a yoyo the given number of times. */
	public a_2 a(int count) {
		yoyoCount = count;
		return this;
	}
}
