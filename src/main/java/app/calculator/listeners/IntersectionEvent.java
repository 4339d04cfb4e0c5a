package app.calculator.listeners;

/** The crosses fields: one for both sides (ResetStateEventA, state "Left") or left and right (ResetStateEventB, "Both"). */
public abstract class IntersectionEvent {
}
