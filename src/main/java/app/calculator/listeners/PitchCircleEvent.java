package app.calculator.listeners;

/** The pitch-circle fields: one for both sides (SinglePcdEvent, state "Left") or left and right (DualPcdEvent, "Both"). */
public abstract class PitchCircleEvent {
}
