package app.calculator.listeners;

/** Result of checkSpokeHoleDiameter (HI above 2.8, LO below 2.4). */
public enum SpokeHoleResult {
    NO_ERR, EMPTY, HI, LO, HI_FATAL
}
