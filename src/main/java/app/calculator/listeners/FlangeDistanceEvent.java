package app.calculator.listeners;

/** The flange-distance fields: one for both sides (LoadStateEventA, state "Left") or left and right (LoadStateEventB, "Both"). */
public abstract class FlangeDistanceEvent {
}
