package app.calculator.listeners;

/**
 * A FlagsEventBase event carrying two booleans, leftEnabled and rightEnabled, both set at
 * construction.
 */
public final class DualFlagEvent extends FlagsEventBase {
    public final boolean leftEnabled;
    public final boolean rightEnabled;

    public DualFlagEvent(boolean leftEnabled, boolean rightEnabled) {
        this.leftEnabled = leftEnabled;
        this.rightEnabled = rightEnabled;
    }
}
