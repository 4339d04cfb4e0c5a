package app.zalrevio;

/** Beta mode switched on or off for the builder screen. */
public final class FlagChangedEvent {
    public final boolean enabled;

    public FlagChangedEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
