package app.calculator.listeners;

/** Result of checkErd (LO below 340, HI above 650). */
public enum ErdResult {
    NO_ERR, EMPTY, LO, HI, LO_FATAL
}
