package app.calculator.listeners;

/** The flange-distance fields: one for both sides (SingleFlangeDistanceEvent, state "Left") or left and right (DualFlangeDistanceEvent, "Both"). */
public abstract class FlangeDistanceEvent {
}
