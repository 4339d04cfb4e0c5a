/*
 * An immutable value pair of two doubles, with equals, hashCode and toString built from both
 * fields.
 */
package app.calculator.listeners;

public final class SpokeResult {
    public final double metalLength;
    public final double hubCorrection;

    public SpokeResult(double metalLength, double hubCorrection) {
        this.metalLength = metalLength;
        this.hubCorrection = hubCorrection;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpokeResult)) {
            return false;
        }
        SpokeResult spokeResult = (SpokeResult) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // Equal objects therefore have equal bit patterns, which keeps equals consistent with
        // hashCode.
        return Double.compare(this.metalLength, spokeResult.metalLength) == 0 && Double.compare(this.hubCorrection, spokeResult.hubCorrection) == 0;
    }

    @Override
    public final int hashCode() {
        long l = Double.doubleToLongBits(this.metalLength);
        // Folds each double's 64 bits into an int, the same way Double.hashCode does. The result
        // is 31 times the first field's hash plus the second field's hash.
        int r1 = ((int) (l ^ (l >>> 32))) * 31;
        long l2 = Double.doubleToLongBits(this.hubCorrection);
        return r1 + ((int) (l2 ^ (l2 >>> 32)));
    }

    @Override
    public final String toString() {
        return "Result(metalLength=" + this.metalLength + ", hubCorrection=" + this.hubCorrection + ")";
    }
}
