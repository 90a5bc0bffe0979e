/*
 * Adapter, not the tween engine: the shrunk name of the tween engine's TweenCallback. a() runs
 * when a tween that carries it completes.
 */
package a.a;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

public interface h extends TweenCallback {
	void a();

	@Override
	default void onEvent(int type, BaseTween<?> source) {
		a();
	}
}
