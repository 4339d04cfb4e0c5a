package app.calculator.listeners;

/**
 * A FlagsEventBase event carrying one boolean, enabled, set at construction.
 */
public final class SingleFlagEvent extends FlagsEventBase {
    public final boolean enabled;

    public SingleFlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
