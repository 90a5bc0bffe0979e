/*
 * Integer tween ids map to single Bubble fields so that tweens can read and write them: 12 is
 * uniform scale, 10 alpha, 1 x, 2 y, 11 rotation and 13 ghostAlpha. getValues and setValues must
 * keep the same id table.
 */
package pl.talvolor.bubblebreaker.bubble;

import aurelienribon.tweenengine.TweenAccessor;

public class BubbleTweenAccessor implements TweenAccessor<Object> {
    @Override
    public final int getValues(Object target, int tweenType, float[] points) {
        int returnValues;

        // A target that is not a Bubble throws ClassCastException at this cast.
        final Bubble bubble = (Bubble) target;
        // Each known id reports one value; an unknown id trips the assert when assertions are
        // enabled and otherwise returns -1.
        returnValues = 1;
        switch (tweenType) {
        case 12:
            points[0] = bubble.scaleVector.x;
            break;
        case 10:
            points[0] = bubble.alpha;
            break;
        case 1:
            points[0] = bubble.position.x;
            break;
        case 2:
            points[0] = bubble.position.y;
            break;
        case 11:
            points[0] = bubble.rotation;
            break;
        case 13:
            points[0] = bubble.ghostAlpha;
            break;
        default:
            assert false;
            returnValues = -1;
        }
        return returnValues;
    }

    @Override
    public final void setValues(Object target, int tweenType, float[] newValues) {
        final Bubble bubble = (Bubble) target;
        switch (tweenType) {
        // Id 12 writes one value to both axes, so the scale stays uniform, while getValues reads
        // only x.
        case 12:
            bubble.scaleVector.x = newValues[0];
            bubble.scaleVector.y = newValues[0];
            break;
        case 10:
            bubble.alpha = newValues[0];
            break;
        case 1:
            bubble.position.x = newValues[0];
            break;
        case 2:
            bubble.position.y = newValues[0];
            break;
        case 11:
            bubble.rotation = newValues[0];
            break;
        case 13:
            bubble.ghostAlpha = newValues[0];
            break;
        // When assertions are disabled, an unknown id is silently ignored.
        default:
            assert false;
            break;
        }
    }
}
