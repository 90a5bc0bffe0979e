package pl.talvolor.bubblebreaker.bubble;

/**
 * Runs when any tween carrying it finishes and snaps the bubble back to its grid cell and resting
 * values.
 */
final class BubbleFinishListener implements a.a.h {
    final Bubble bubble;

    BubbleFinishListener(Bubble bubble) {
        this.bubble = bubble;
    }

    @Override
    public final void a() {
        bubble.reset(true);
    }

}
