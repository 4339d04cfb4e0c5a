package app.calculator.listeners;

/** The crosses fields: one for both sides (SingleCrossEvent, state "Left") or left and right (DualCrossEvent, "Both"). */
public abstract class IntersectionEvent {
}
