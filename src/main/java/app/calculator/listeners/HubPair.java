/*
 * Holds two SpokeLengths results as final fields set at construction. getFront and getRear are
 * aliases that return first and second unchanged.
 */
package app.calculator.listeners;

import app.result.SpokeLengths;

/**
 * Holds the front (first) and rear (second) wheel results.
 */
public final class HubPair {
    public final SpokeLengths first;
    public final SpokeLengths second;

    public HubPair(SpokeLengths first, SpokeLengths second) {
        this.first = first;
        this.second = second;
    }

    public SpokeLengths getFront() {
        return first;
    }

    public SpokeLengths getRear() {
        return second;
    }
}
