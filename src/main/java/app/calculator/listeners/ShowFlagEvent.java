/*
 * A FlagEventBase event carrying one boolean, enabled, set at construction.
 */
package app.calculator.listeners;

public final class ShowFlagEvent extends FlagEventBase {
    public final boolean enabled;

    public ShowFlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
