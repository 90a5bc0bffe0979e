/*
 * These are the kinds of BubbleBase; compareTo treats equal labels as equal and otherwise orders
 * by code.
 */
package pl.talvolor.bubblebreaker.bubble;

public enum BubbleType {
    BUBBLE("bubble", 1),
    POINTS("points", 2),
    NOT_DEFINED("not_defined", 100);

    String label;
    int code;

    BubbleType(String label, int code) {
        this.label = label;
        this.code = code;
    }
}
