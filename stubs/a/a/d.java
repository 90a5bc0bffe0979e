/*
 * Adapter, not the tween engine: the shrunk tween. d.a(target, type, duration) and c(value)
 * describe a tween; a(manager) builds the real aurelienribon Tween and starts it there.
 */
package a.a;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenManager;

public class d extends a_2 {
	/** Easing equation. */
	public TweenEquation k;

	private final Object target;
	private final int type;
	private final float duration;
	private float value;

	private d(Object target, int type, float duration) {
		this.target = target;
		this.type = type;
		this.duration = duration;
	}

	/** A tween of one value of the target. */
	public static d a(Object target, int type, float duration) {
		return new d(target, type, duration);
	}

	/** Sets the target value. */
	public d c(float value) {
		this.value = value;
		return this;
	}

	/** Builds the real tween and starts it in the manager. */
	public void a(TweenManager manager) {
		Tween tween = Tween.to(target, type, duration).target(value).delay(delay);
		if (yoyoCount > 0) {
			tween.repeatYoyo(yoyoCount, 0);
		}
		if (k != null) {
			tween.ease(k);
		}
		if (g != null) {
			tween.setCallback(g);
		}
		tween.start(manager);
	}
}
