package app.calculator.listeners;

/** Outcome of a sign-in or database task: SuccessResult or FailureResult. */
public abstract class OperationResult {
}
