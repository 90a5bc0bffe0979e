/*
 * This tween callback ignores the event type and source and calls reset(true) on the bubble it was
 * built for.
 */
package pl.talvolor.bubblebreaker.bubble;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class BubbleFinishListener implements TweenCallback {
    final Bubble bubble;

    BubbleFinishListener(Bubble bubble) {
        this.bubble = bubble;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        bubble.reset(true);
    }

}
