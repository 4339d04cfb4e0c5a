package app.calculator.listeners;

/** Result of checkPitchCircleVsErd (HI above 200, LO below 10). */
public enum PitchVsErdResult {
    NO_ERR, EMPTY, HI, LO, HI_FATAL
}
