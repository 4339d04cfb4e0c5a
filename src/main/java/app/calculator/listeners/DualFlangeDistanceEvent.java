package app.calculator.listeners;

/**
 * A FlangeDistanceEvent subtype that adds no fields; only its type distinguishes it.
 */
public final class DualFlangeDistanceEvent extends FlangeDistanceEvent {
}
