/*
 * Adapter, not the tween engine: the shrunk name under which the game calls the Universal Tween
 * Engine's TweenAccessor. a reads values, b writes them; the real engine calls them through
 * getValues and setValues.
 */
package a.a;

import aurelienribon.tweenengine.TweenAccessor;

public interface g extends TweenAccessor<Object> {
	int a(Object target, int tweenType, float[] returnValues);

	void b(Object target, int tweenType, float[] newValues);

	@Override
	default int getValues(Object target, int tweenType, float[] returnValues) {
		return a(target, tweenType, returnValues);
	}

	@Override
	default void setValues(Object target, int tweenType, float[] newValues) {
		b(target, tweenType, newValues);
	}
}
