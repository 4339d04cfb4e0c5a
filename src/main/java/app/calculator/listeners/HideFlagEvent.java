package app.calculator.listeners;

/**
 * A FlagEventBase event carrying one boolean, enabled, set at construction.
 */
public final class HideFlagEvent extends FlagEventBase {
    public final boolean enabled;

    public HideFlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
