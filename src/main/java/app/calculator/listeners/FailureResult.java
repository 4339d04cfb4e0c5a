/*
 * An OperationResult that carries the exception a failed operation ended with.
 */
package app.calculator.listeners;

public final class FailureResult extends OperationResult {
    public final Exception exception;

    public FailureResult(Exception exc) {
        this.exception = exc;
    }
}
