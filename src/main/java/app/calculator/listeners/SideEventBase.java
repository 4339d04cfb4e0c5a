package app.calculator.listeners;

/** One-shot calculator events: beta state (LeftFlagEvent), account deleted (RightFlagEvent). */
public abstract class SideEventBase {
}
