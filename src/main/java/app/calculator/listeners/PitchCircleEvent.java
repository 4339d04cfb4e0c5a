package app.calculator.listeners;

/** The pitch-circle fields: one for both sides (SaveStateEventA, state "Left") or left and right (SaveStateEventB, "Both"). */
public abstract class PitchCircleEvent {
}
