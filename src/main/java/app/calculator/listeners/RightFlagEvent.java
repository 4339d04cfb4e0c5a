/*
 * A SideEventBase event carrying one boolean, enabled, set at construction.
 */
package app.calculator.listeners;

public final class RightFlagEvent extends SideEventBase {
    public final boolean enabled;

    public RightFlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
