package app.calculator.listeners;

/** Result of checkSpokeCount; only the first two let the calculation go on. */
public enum SpokeCountResult {
    NO_ERR, NO_ERR_DIV3, EMPTY, LO_FATAL, LO_FATAL_LEFT, LO_FATAL_RIGHT, NOT_EQUAL, ODD
}
