/*
 * The single successful OperationResult, which carries no payload.
 */
package app.calculator.listeners;

public final class SuccessResult extends OperationResult {
    /**
     * Shared instance. equals accepts any SuccessResult, so another instance would compare equal
     * to this one and share its fixed hash code.
     */
    public static final SuccessResult INSTANCE = new SuccessResult();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 77838779;
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
