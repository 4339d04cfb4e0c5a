/*
 * A FlagEventBase event carrying one boolean, enabled, set at construction.
 */
package app.calculator.listeners;

public final class ToggleFlagEvent extends FlagEventBase {
    public final boolean enabled;

    public ToggleFlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
