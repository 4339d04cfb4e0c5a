/*
 * Outcome codes a crosses check can return, from valid to too low.
 */
package app.calculator.listeners;

/** Result of checkCrosses. */
public enum CrossesResult {
    NO_ERR, EMPTY, NOT_INT, HI, SUGGEST, SUGGEST_ZERO, LO_BERD_32PLUS, LO_BERD
}
