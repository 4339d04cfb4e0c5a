package app.calculator.listeners;

/** The spoke type picked for the wheel: Hide (JL), Toggle (JS), Show (SJ), Enable (SLR), Disable (B). */
public abstract class FlagEventBase {
}
