/*
 * Keys AndroidLauncher.getTracker's cache and selects each tracker's XML configuration.
 */
package pl.talvolor.bubblebreaker;

public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
}
