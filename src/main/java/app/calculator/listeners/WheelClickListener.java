/*
 * Handles clicks on the wheel result area in two modes. Mode 0 flips the pattern view's scale site
 * between hub and rim and swaps the toggle label text. Any other mode spins the pattern view once,
 * after the tap check passes. The label text serves as the state: comparing it with the scale
 * string decides both which way the toggle goes and whether the spin may run.
 */
package app.calculator.listeners;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dorvator.spokecalculator.R;
import com.dorvator.spokecalculator.features.shared.views.WheelSpokePatternView;
import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;

import databinding.CalculatorBinding;
import databinding.BerdTextBinding;
import animation.AnimatorUpdateDispatcher;
import spokepattern.ScaleSite;
import app.settings.SpokeSettings;
import kotlin.jvm.internal.Intrinsics;

public final class WheelClickListener implements View.OnClickListener {
    /**
     * 0 selects the scale toggle, and every other value selects the spin.
     */
    public final int mode;
    public final CalculatorBinding binding;
    public final CalculatorFragment fragment;

    public WheelClickListener(int mode, CalculatorBinding calculatorBinding, CalculatorFragment calculatorFragment) {
        this.mode = mode;
        this.binding = calculatorBinding;
        this.fragment = calculatorFragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                CalculatorFragment calculatorFragment = this.fragment;
                CalculatorBinding calculatorBinding = this.binding;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                BerdTextBinding patternBinding = calculatorBinding.wheelResultLayout;
                WheelSpokePatternView wheelSpokePatternView = patternBinding.patternView;
                // When the label reads the scale string, the view moves to RIM and the label to
                // scale_rim. Any other label text, including one changed elsewhere, resets to HUB
                // and the scale string.
                if (patternBinding.toggleLabel.getText().equals(calculatorFragment.getString(R.string.scale))) {
                    patternBinding.toggleLabel.setText(calculatorFragment.getString(R.string.scale_rim));
                    ScaleSite scaleSite = ScaleSite.RIM;
                    wheelSpokePatternView.setScaleSite(scaleSite);
                } else {
                    patternBinding.toggleLabel.setText(calculatorFragment.getString(R.string.scale));
                    ScaleSite scaleSite = ScaleSite.HUB;
                    wheelSpokePatternView.setScaleSite(scaleSite);
                }
                return;
            }
            default: {
                CalculatorFragment calculatorFragment = this.fragment;
                CalculatorBinding calculatorBinding = this.binding;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(calculatorBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
                SpokeSettings instance = SpokeSettings.INSTANCE;
                instance.getClass();
                // Uses the same tap check as the beta dialog in CalculatorClickListener, here with
                // 2. A false result ends the click with no change.
                if (SpokeSettings.registerTapAndCheck(2)) {
                    BerdTextBinding patternBinding = calculatorBinding.wheelResultLayout;
                    // The spin runs only while the label shows the scale string and the side
                    // toggle is not on the centered-handed button.
                    if (patternBinding.toggleLabel.getText().equals(calculatorFragment.getString(R.string.scale)) && patternBinding.sideToggle.getCheckedButtonId() != R.id.s4v_btn_centered_handed) {
                        // The label is disabled so the scale cannot be toggled mid-spin. This
                        // method does not turn it back on. AnimatorUpdateDispatcher code 1
                        // receives the binding on each animation frame.
                        patternBinding.toggleLabel.setEnabled(false);
                        // One full turn from 0 to 360 degrees over 1500 ms, slow at both ends from
                        // the accelerate-decelerate interpolator. Because it ends at 360, the view
                        // finishes looking as it started.
                        ObjectAnimator rotation = ObjectAnimator.ofFloat(patternBinding.patternView, "rotation", 0.0f, 360.0f);
                        rotation.setDuration(1500);
                        rotation.setInterpolator(new AccelerateDecelerateInterpolator());
                        rotation.addUpdateListener(new AnimatorUpdateDispatcher(calculatorBinding, 1));
                        rotation.start();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
