package app.calculator.listeners;

/** Result of checkWidthBetweenHoles (HI above 50). */
public enum WidthResult {
    NO_ERR, EMPTY, HI, HI_FATAL
}
