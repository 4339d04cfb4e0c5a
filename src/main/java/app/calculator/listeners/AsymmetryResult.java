package app.calculator.listeners;

/** Result of checkAsymmetry; the order is the ordinals the calculation and the field warnings test. */
public enum AsymmetryResult {
    NO_ERR, EMPTY, LO, HI, LEFT_FATAL, RIGHT_FATAL
}
