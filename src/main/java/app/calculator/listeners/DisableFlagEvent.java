/*
 * A FlagEventBase event carrying one boolean, enabled, set at construction.
 */
package app.calculator.listeners;

public final class DisableFlagEvent extends FlagEventBase {
    public final boolean enabled;

    public DisableFlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
