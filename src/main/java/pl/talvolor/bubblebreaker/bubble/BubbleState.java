/*
 * These are the BubbleActor life-cycle states, each with a label and a code; update moves DAYING
 * to DEAD and DEAD to WAIT_FOR_REMOVAL.
 */
package pl.talvolor.bubblebreaker.bubble;

public enum BubbleState {
    INACTIVE("inactive", 1), LIVE("live", 2), DAYING("dying", 3), DEAD("dead", 4), WAIT_FOR_REMOVAL("wait_for_remove", 100);

    String label;
    int code;

    BubbleState(String label, int code) {
        this.label = label;
        this.code = code;
    }
}
