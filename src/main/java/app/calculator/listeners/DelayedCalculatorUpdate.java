/*
 * A Runnable that refreshes one part of the calculator screen from the fragment's current
 * warnings, chosen by kind. Most kinds copy a single warning string from the fragment into the
 * error slot of the matching TextInputLayout, where an empty warning means none. Kind 2 rebuilds
 * the spoke count helper text and decides whether the left spoke count layout is clickable. Kind 5
 * re-checks every warning, schedules each field's task through scheduleTask, and stores an overall
 * error flag for the selected wheel side in SpokeSettings. It then colours the four result texts
 * from the stored front and rear flags.
 */
package app.calculator.listeners;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dorvator.spokecalculator.R;
import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;
import com.google.android.material.textfield.TextInputLayout;

import app.model.Wheel;
import app.model.WheelCalculator;
import app.settings.SpokeSettings;
import databinding.BerdTextBinding;
import databinding.CalculatorBinding;
import prefs.BoolPref;

import androidx.core.content.ContextCompat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedCalculatorUpdate implements Runnable {
    /**
     * Supplies the binding, the warning getters and the task fields that every branch reads.
     */
    public final CalculatorFragment fragment;
    /**
     * Chooses the branch in run. Kinds 0 to 12 have their own case, and any other value refreshes
     * the left offset error.
     */
    public final int kind;

    public DelayedCalculatorUpdate(CalculatorFragment calculatorFragment, int i) {
        this.kind = i;
        this.fragment = calculatorFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Stays false except in kind 5, where it is set when at least one warning or hint is
        // non-empty.
        boolean hasError = false;
        CalculatorFragment calculatorFragment = this.fragment;
        switch (kind) {
            case 0: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                // Each single-field kind pairs a layout with one warning getter. The boolean
                // argument is true for a left layout and false for a right one, matching
                // oshLeftLayout with true in the default branch and oshRightLayout with false
                // here.
                calculatorFragment.getBinding().oshRightLayout.setError(calculatorFragment.getOffsetWarning(false));
                return;
            }
            case 1: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                calculatorFragment.getBinding().shdLeftLayout.setError(calculatorFragment.getSpokeHoleWarning());
                return;
            }
            case 2: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                TextInputLayout textInputLayout = calculatorFragment.getBinding().spokeCountLeftLayout;
                CalculatorBinding binding = calculatorFragment.getBinding();
                // Starts as the split helper text. This version is kept only when the check below
                // yields ordinal 1; the other ordinals replace it.
                SpannableString spannableString = new SpannableString(calculatorFragment.getString(R.string.spokes_count_split_helper));
                // Characters 17 to 38 take the accent colour, so the helper string must be at
                // least 39 characters long or setSpan throws IndexOutOfBoundsException. Flag 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE, so the colour does not spread to text inserted at
                // either edge.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(calculatorFragment.requireContext(), R.color.spoke_count_tap_accent)), 17, 39, 33);
                CalculatorViewModel wheelSpokeCheckViewModel = calculatorFragment.getViewModel();
                String leftSpokeCount = String.valueOf(binding.spokeCountLeftInput.getText());
                String rightSpokeCount = String.valueOf(binding.spokeCountRightInput.getText());
                View spokeCountRightLayout = binding.spokeCountRightLayout;
                Intrinsics.checkNotNullExpressionValue(spokeCountRightLayout, "spokeCountRightLayout");
                // 8 is View.GONE, so rightHidden is true only when the right spoke count layout is
                // removed from the layout, not when it is merely invisible.
                boolean rightHidden = spokeCountRightLayout.getVisibility() == 8;
                wheelSpokeCheckViewModel.getClass();
                // Both sides' spoke counts come from the same two strings and the hidden flag. The
                // check's result is switched on by ordinal, so reordering that enum's constants
                // changes which branch below runs.
                int ordinal = CalculatorViewModel.checkSpokeCount(leftSpokeCount, Wheel.Companion.spokeCount(true, leftSpokeCount, rightSpokeCount, rightHidden), Wheel.Companion.spokeCount(false, leftSpokeCount, rightSpokeCount, rightHidden), rightHidden).ordinal();
                View spokeCountLeftLayout = binding.spokeCountLeftLayout;
                // Ordinal 1 keeps the coloured split helper and makes the left layout clickable,
                // and ordinal 7 is clickable with the total helper. The other listed ordinals
                // disable clicking and choose the total helper when the right layout is gone, or
                // the pair helper otherwise. An unlisted ordinal throws
                // NoWhenBranchMatchedException.
                switch (ordinal) {
                    case 0:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        spokeCountLeftLayout.setClickable(false);
                        if (spokeCountRightLayout.getVisibility() == 8) {
                            String tooltip = calculatorFragment.getString(R.string.spokes_count_total_helper);
                            Intrinsics.checkNotNullExpressionValue(tooltip, "getString(...)");
                            spannableString = SpannableString.valueOf(tooltip);
                            break;
                        } else {
                            String tooltip = calculatorFragment.getString(R.string.spokes_count_pair_helper);
                            Intrinsics.checkNotNullExpressionValue(tooltip, "getString(...)");
                            spannableString = SpannableString.valueOf(tooltip);
                            break;
                        }
                    case 1:
                        spokeCountLeftLayout.setClickable(true);
                        break;
                    case 7:
                        spokeCountLeftLayout.setClickable(true);
                        String defaultTooltip = calculatorFragment.getString(R.string.spokes_count_total_helper);
                        Intrinsics.checkNotNullExpressionValue(defaultTooltip, "getString(...)");
                        spannableString = SpannableString.valueOf(defaultTooltip);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                textInputLayout.setHelperText(spannableString);
                // Both spoke count layouts receive their hint on every run of this kind, so a hint
                // that has become empty replaces the old one.
                calculatorFragment.getBinding().spokeCountLeftLayout.setError(calculatorFragment.getSpokeCountHint(true));
                calculatorFragment.getBinding().spokeCountRightLayout.setError(calculatorFragment.getSpokeCountHint(false));
                return;
            }
            case 3: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                // The cross layouts show getSpokeCountWarning, while the spoke count layouts in
                // kind 2 show getSpokeCountHint; the two getters feed different fields.
                calculatorFragment.getBinding().crossLeftLayout.setError(calculatorFragment.getSpokeCountWarning(true));
                return;
            }
            case 4: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                calculatorFragment.getBinding().crossRightLayout.setError(calculatorFragment.getSpokeCountWarning(false));
                return;
            }
            case 5: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                // each field's task is scheduled by its own warning; anyError collects whether any field has one
                boolean erdError = calculatorFragment.getErdWarning().length() > 0;
                calculatorFragment.scheduleTask(calculatorFragment.pitchCircleTask, erdError);
                boolean flangeError = calculatorFragment.getFlangeWarning().length() > 0;
                calculatorFragment.scheduleTask(calculatorFragment.offsetTask, flangeError);
                boolean anyError = flangeError || erdError;
                boolean widthBetweenHolesError = calculatorFragment.getWidthBetweenHolesWarning().length() > 0;
                calculatorFragment.scheduleTask(calculatorFragment.widthBetweenHolesTask, widthBetweenHolesError);
                anyError = widthBetweenHolesError || anyError;
                boolean pitchCircleDiameterLeftError = calculatorFragment.getPitchCircleDiameterWarning(true).length() > 0;
                calculatorFragment.scheduleTask(calculatorFragment.pitchCircleDiameterLeftTask, pitchCircleDiameterLeftError);
                boolean pitchCircleDiameterRightError = calculatorFragment.getPitchCircleDiameterWarning(false).length() > 0;
                calculatorFragment.scheduleTask(calculatorFragment.pitchCircleDiameterRightTask, pitchCircleDiameterRightError);
                anyError = pitchCircleDiameterLeftError || pitchCircleDiameterRightError || anyError;
                boolean flangeDistanceLeftError = calculatorFragment.getFlangeDistanceWarning(true).length() > 0;
                calculatorFragment.scheduleTask(calculatorFragment.flangeDistanceLeftTask, flangeDistanceLeftError);
                boolean flangeDistanceRightError = calculatorFragment.getFlangeDistanceWarning(false).length() > 0;
                calculatorFragment.scheduleTask(calculatorFragment.flangeDistanceRightTask, flangeDistanceRightError);
                anyError = flangeDistanceLeftError || flangeDistanceRightError || anyError;
                boolean spokeHoleError = calculatorFragment.getSpokeHoleWarning().length() > 0;
                calculatorFragment.scheduleTask(calculatorFragment.spokeHoleTask, spokeHoleError);
                anyError = spokeHoleError || anyError;
                boolean offsetLeftError = calculatorFragment.getOffsetWarning(true).length() > 0;
                calculatorFragment.scheduleTask(calculatorFragment.offsetLeftTask, offsetLeftError);
                boolean offsetRightError = calculatorFragment.getOffsetWarning(false).length() > 0;
                calculatorFragment.scheduleTask(calculatorFragment.offsetRightTask, offsetRightError);
                anyError = offsetLeftError || offsetRightError || anyError;
                // Unlike every other field, the two spoke count hints share one task, which is
                // scheduled with true when either side has a hint.
                boolean spokeCountLeftHint = calculatorFragment.getSpokeCountHint(true).length() > 0;
                boolean spokeCountRightHint = calculatorFragment.getSpokeCountHint(false).length() > 0;
                boolean spokeCountHintError = spokeCountLeftHint || spokeCountRightHint;
                calculatorFragment.scheduleTask(calculatorFragment.spokeCountHintTask, spokeCountHintError);
                anyError = spokeCountLeftHint || spokeCountRightHint || anyError;
                boolean spokeCountLeftError = calculatorFragment.getSpokeCountWarning(true).length() > 0;
                calculatorFragment.scheduleTask(calculatorFragment.spokeCountLeftTask, spokeCountLeftError);
                boolean spokeCountRightError = calculatorFragment.getSpokeCountWarning(false).length() > 0;
                calculatorFragment.scheduleTask(calculatorFragment.spokeCountRightTask, spokeCountRightError);
                // Example: if only the right cross warning is non-empty, every earlier flag is
                // false, but spokeCountRightError alone makes hasError true.
                if (spokeCountLeftError || spokeCountRightError || anyError) {
                    hasError = true;
                }
                CalculatorBinding binding2 = calculatorFragment.getBinding();
                SpokeSettings companion2 = SpokeSettings.INSTANCE;
                Boolean selectedSide = calculatorFragment.getSelectedSide();
                companion2.getClass();
                // Throws NullPointerException when no side is selected, before either preference
                // is written.
                Intrinsics.checkNotNull(selectedSide);
                boolean frontSelected = selectedSide.booleanValue();
                // boolPref is the front flag whichever side is selected; it is read again below
                // for the front colours.
                BoolPref boolPref = SpokeSettings.errorFront;
                // Only the selected side's flag is overwritten. The other side keeps whatever an
                // earlier run stored, so its result colours can still show an error from the side
                // not being edited.
                if (frontSelected) {
                    boolPref.setValue(hasError);
                } else {
                    SpokeSettings.errorRear.setValue(hasError);
                }
                // The front colours are read after the write, so when front is selected they
                // reflect this run's hasError.
                int color = boolPref.get() ? ContextCompat.getColor(calculatorFragment.requireContext(), R.color.result_error_text) : ContextCompat.getColor(calculatorFragment.requireContext(), R.color.result_ok_text);
                int color2 = boolPref.get() ? ContextCompat.getColor(calculatorFragment.requireContext(), R.color.result_error_background) : ContextCompat.getColor(calculatorFragment.requireContext(), R.color.result_ok_background);
                BoolPref boolPref2 = SpokeSettings.errorRear;
                int color3 = boolPref2.get() ? ContextCompat.getColor(calculatorFragment.requireContext(), R.color.result_error_text) : ContextCompat.getColor(calculatorFragment.requireContext(), R.color.result_ok_text);
                boolean rearError = boolPref2.getValue();
                Context context = calculatorFragment.requireContext();
                int color4 = rearError ? ContextCompat.getColor(context, R.color.result_error_background) : ContextCompat.getColor(context, R.color.result_ok_background);
                // Both front texts share the front colours and both rear texts share the rear
                // colours, so a side's left and right results always look alike.
                View view = binding2.berdText.textBerdFrontLeft;
                Intrinsics.checkNotNullExpressionValue(view, "frontLeftExtraRoundedText");
                view.setBackgroundColor(color2);
                BerdTextBinding berdTextBinding = binding2.berdText;
                berdTextBinding.textBerdFrontLeft.setTextColor(color);
                TextView textView = berdTextBinding.textBerdFrontRight;
                Intrinsics.checkNotNullExpressionValue(textView, "frontRightExtraRoundedText");
                textView.setBackgroundColor(color2);
                textView.setTextColor(color);
                TextView textView2 = berdTextBinding.textBerdRearLeft;
                Intrinsics.checkNotNullExpressionValue(textView2, "rearLeftExtraRoundedText");
                textView2.setBackgroundColor(color4);
                textView2.setTextColor(color3);
                TextView textView3 = berdTextBinding.textBerdRearRight;
                Intrinsics.checkNotNullExpressionValue(textView3, "rearRightExtraRoundedText");
                textView3.setBackgroundColor(color4);
                textView3.setTextColor(color3);
                return;
            }
            case 6: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                calculatorFragment.getBinding().erdLayout.setError(calculatorFragment.getErdWarning());
                return;
            }
            case 7: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                calculatorFragment.getBinding().asyLayout.setError(calculatorFragment.getFlangeWarning());
                return;
            }
            case 8: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                calculatorFragment.getBinding().wbhLayout.setError(calculatorFragment.getWidthBetweenHolesWarning());
                return;
            }
            case 9: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                calculatorFragment.getBinding().pcdLeftLayout.setError(calculatorFragment.getPitchCircleDiameterWarning(true));
                return;
            }
            case 10: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                calculatorFragment.getBinding().pcdRightLayout.setError(calculatorFragment.getPitchCircleDiameterWarning(false));
                return;
            }
            case 11: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                calculatorFragment.getBinding().fdLeftLayout.setError(calculatorFragment.getFlangeDistanceWarning(true));
                return;
            }
            case 12: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                calculatorFragment.getBinding().fdRightLayout.setError(calculatorFragment.getFlangeDistanceWarning(false));
                return;
            }
            default: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                calculatorFragment.getBinding().oshLeftLayout.setError(calculatorFragment.getOffsetWarning(true));
                return;
            }
        }
    }
}
