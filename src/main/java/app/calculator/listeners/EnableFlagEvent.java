package app.calculator.listeners;

/**
 * A FlagEventBase event carrying one boolean, enabled, set at construction.
 */
public final class EnableFlagEvent extends FlagEventBase {
    public final boolean enabled;

    public EnableFlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
