/*
 * Adapter, not the tween engine: the shrunk names of the easing equations the game uses, each a
 * real TweenEquation.
 */
package a.a;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenEquations;

public final class j {
	public static final TweenEquation a_3 = TweenEquations.easeNone;
	public static final TweenEquation c = TweenEquations.easeNone;
	public static final TweenEquation d = TweenEquations.easeInOutQuad;
	public static final TweenEquation m_2 = TweenEquations.easeOutBounce;
	public static final TweenEquation p = TweenEquations.easeInOutSine;
	public static final TweenEquation v = TweenEquations.easeOutQuad;
	public static final TweenEquation w = TweenEquations.easeInQuad;
	public static final TweenEquation x = TweenEquations.easeOutBack;
	public static final TweenEquation y_2 = TweenEquations.easeOutCubic;

	private j() {
	}
}
