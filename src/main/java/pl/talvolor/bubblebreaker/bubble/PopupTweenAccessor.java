/*
 * Lets the tween engine read and write a ScorePopup's scale, rotation and opacity, each addressed
 * by an integer type id and carrying a single float. Both methods cast the object, so it must be a
 * ScorePopup.
 */
package pl.talvolor.bubblebreaker.bubble;

import aurelienribon.tweenengine.TweenAccessor;

public class PopupTweenAccessor implements TweenAccessor<Object> {
	
	public static final int SCALE_XY = 12;
	public static final int ROTATION = 11;
	public static final int OPACITY = 10;
	
	/** Reads the current value of the given tween type. */
	@Override
	public final int getValues(Object object, int tweenType, float[] returnValues) {
		ScorePopup target = (ScorePopup) object;
		switch (tweenType) {
	        // Returns 1 as the count of values written; scale tweens read the x axis alone.
	        case SCALE_XY: returnValues[0] = target.scaleVector.x; return 1;
	        case ROTATION: returnValues[0] = target.rotation; return 1;
	        case OPACITY: returnValues[0] = target.alpha; return 1;
	        default: assert false; return -1;
	    }
	}

	/** Applies a new value for the given tween type. */
	@Override
	public final void setValues(Object object, int tweenType, float[] newValues) {
		ScorePopup target = (ScorePopup) object;
		switch (tweenType) {
	        // One value drives both axes, so the popup always scales uniformly.
	        case SCALE_XY: target.scaleVector.x = target.scaleVector.y = newValues[0]; break;
	        case ROTATION: target.rotation = newValues[0]; break;
	        case OPACITY: target.alpha = newValues[0]; break;
	        default: assert false; break;
	    }

	}
}
