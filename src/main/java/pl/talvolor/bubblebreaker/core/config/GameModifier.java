package pl.talvolor.bubblebreaker.core.config;

/**
 * Game state handed from screen to screen.
 */
public final class GameModifier {
}
