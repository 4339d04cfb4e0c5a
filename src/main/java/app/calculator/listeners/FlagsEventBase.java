package app.calculator.listeners;

/** The spoke-count fields: one total (SingleFlagEvent) or left and right (DualFlagEvent). */
public abstract class FlagsEventBase {
}
