package app.calculator.listeners;

/** Result of checkOffsetSpokeHole (HI above 10, LO below -10). */
public enum OffsetHoleResult {
    NO_ERR, EMPTY, HI, LO
}
