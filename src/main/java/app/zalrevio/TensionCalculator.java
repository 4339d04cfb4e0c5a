/*
 * View model that adds tension statistics and per-spoke recording to BuilderViewModel. The static
 * helpers turn a list of numbers into a mean and a sample standard deviation. recordTension writes
 * one reading into copies of both wheels' lists, advances one side's spoke and publishes the
 * result as a new TensionState.
 */
package app.zalrevio;

import app.viewmodel.BuilderViewModel;

import com.dorvator.spokecalculator.features.shared.views.WheelTensionView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TensionCalculator extends BuilderViewModel {

    /**
     * An empty list gives 0.0 / 0, which is NaN. Every element must be a Number, or the loop
     * throws ClassCastException.
     */
    public static double mean(List tensions) {
        double sum = 0.0;
        for (Number num : (List<Number>) tensions) sum += num.doubleValue();
        return sum / tensions.size();
    }

    // Sample standard deviation
    public static double standardDeviation(List tensions) {
        double mean = mean(tensions);
        double sum = 0.0;
        for (Number num : (List<Number>) tensions) {
            sum += Math.pow(num.doubleValue() - mean, 2.0);
        }
        // The sum is divided by n - 1. For 10, 12 and 14 the mean is 12, the squared deviations
        // sum to 8, 8 / 2 = 4, and the result is 2. A single value gives 0 / 0, which is NaN.
        return Math.sqrt(sum / (tensions.size() - 1));
    }

    // Stores the value for the current spoke of the given side (2 = left, otherwise right)
    // and returns whether that side has wrapped around to spoke 1
    public final boolean recordTension(double value, int side, WheelTensionView leftView, WheelTensionView rightView) {
        // New lists are built, so the lists held by the views are not modified here.
        ArrayList newTensionsLeft = new ArrayList((Collection) leftView.getTensions());
        ArrayList newTensionsRight = new ArrayList((Collection) rightView.getTensions());

        int newSpokeLeft = leftView.getCurrentSpoke();
        int newSpokeRight = rightView.getCurrentSpoke();
        int nextSpoke;

        if (side == 2) {
            // Spoke numbers start at 1, so spoke 1 fills index 0. The other side's spoke and list
            // pass through unchanged.
            newTensionsLeft.set(newSpokeLeft - 1, Double.valueOf(value));
            newSpokeLeft = leftView.getIncrementedCurrentSpoke();
            nextSpoke = newSpokeLeft;
        } else {
            newTensionsRight.set(newSpokeRight - 1, Double.valueOf(value));
            nextSpoke = rightView.getIncrementedCurrentSpoke();
            newSpokeRight = nextSpoke;
        }
        tensionState.setValue(new TensionState(newSpokeLeft, newTensionsLeft, newSpokeRight, newTensionsRight));

        // The result is true only when the spoke from getIncrementedCurrentSpoke is 1.
        return nextSpoke == 1;
    }

}
