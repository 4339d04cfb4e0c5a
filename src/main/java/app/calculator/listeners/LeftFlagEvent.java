/*
 * A SideEventBase event carrying one boolean, enabled, set at construction.
 */
package app.calculator.listeners;

public final class LeftFlagEvent extends SideEventBase {
    public final boolean enabled;

    public LeftFlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
