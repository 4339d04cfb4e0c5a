package app.calculator.listeners;

/**
 * An IntersectionEvent subtype that adds no fields; only its type distinguishes it.
 */
public final class SingleCrossEvent extends IntersectionEvent {
}
