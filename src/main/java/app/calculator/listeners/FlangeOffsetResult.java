package app.calculator.listeners;

/** Result of checkFlangeOffset (HI above 200, LO below 5). */
public enum FlangeOffsetResult {
    NO_ERR, EMPTY, HI, LO, HI_FATAL
}
