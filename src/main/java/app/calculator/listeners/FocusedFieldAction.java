/*
 * A no-argument Kotlin function that opens the value dialog for one calculator input, but only
 * while that input holds focus. kind, fixed at construction, picks the input, its DialogSelection
 * constant, and the flag and number arguments passed to CalculatorFragment.showFieldDialog. The
 * fragment's selected side and the input's current text are passed along with them. invoke runs
 * applyFocusedInput for every kind, so calling the function after the input has lost focus does
 * nothing.
 */
package app.calculator.listeners;

import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.settings.DialogSelection;
import databinding.CalculatorBinding;
import kotlin.Unit;

/**
 * Extending Kotlin's Lambda lets an instance be passed wherever a Function0 returning Unit is
 * expected.
 */
public final class FocusedFieldAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Focus and text are read from this binding at call time, so they are whatever they are when
     * invoke runs, not at construction.
     */
    public final CalculatorBinding binding;
    public final CalculatorFragment fragment;
    /**
     * Values 0 to 15 each map to one input, and any other value maps to the right cross input.
     */
    public final int kind;

    /**
     * super(0) declares the lambda's arity as zero, matching Function0.
     */
    public FocusedFieldAction(int kind, CalculatorBinding calculatorBinding, CalculatorFragment calculatorFragment) {
        super(0);
        this.kind = kind;
        this.binding = calculatorBinding;
        this.fragment = calculatorFragment;
    }

    /**
     * Three argument groups are used. ERD, ASY and WBH pass true, false and 16. The paired left
     * and right inputs for PCD, FD, OSH, SHD and PFH pass false, true and 8. The spoke count and
     * cross inputs pass false, false and 24.
     */
    public final void applyFocusedInput() {
        int kind = this.kind;
        CalculatorFragment calculatorFragment = this.fragment;
        CalculatorBinding calculatorBinding = this.binding;
        switch (kind) {
            case 0:
                // Focus is checked first, so a call made after focus has moved to another input
                // opens no dialog for this one.
                if (calculatorBinding.erdInput.hasFocus()) {
                    int ignored = CalculatorFragment.DEFAULT_INT;
                    // String.valueOf turns a null text into the four-letter string null instead of
                    // throwing, so the dialog is always given a non-null string. The selected side
                    // is passed exactly as the fragment returns it.
                    CalculatorFragment.showFieldDialog(calculatorFragment, calculatorFragment.getSelectedSide(), String.valueOf(calculatorBinding.erdInput.getText()), DialogSelection.ERD, true, false, 16);
                }
                break;
            case 1:
                if (calculatorBinding.asyInput.hasFocus()) {
                    int ignored = CalculatorFragment.DEFAULT_INT;
                    CalculatorFragment.showFieldDialog(calculatorFragment, calculatorFragment.getSelectedSide(), String.valueOf(calculatorBinding.asyInput.getText()), DialogSelection.ASY, true, false, 16);
                }
                break;
            case 2:
                if (calculatorBinding.wbhInput.hasFocus()) {
                    int ignored = CalculatorFragment.DEFAULT_INT;
                    CalculatorFragment.showFieldDialog(calculatorFragment, calculatorFragment.getSelectedSide(), String.valueOf(calculatorBinding.wbhInput.getText()), DialogSelection.WBH, true, false, 16);
                }
                break;
            case 3:
                // From here on the paired inputs follow the same pattern, each with the left or
                // right DialogSelection constant that matches the input it reads.
                if (calculatorBinding.pcdLeftInput.hasFocus()) {
                    int ignored = CalculatorFragment.DEFAULT_INT;
                    CalculatorFragment.showFieldDialog(calculatorFragment, calculatorFragment.getSelectedSide(), String.valueOf(calculatorBinding.pcdLeftInput.getText()), DialogSelection.PCD_LEFT, false, true, 8);
                }
                break;
            case 4:
                if (calculatorBinding.pcdRightInput.hasFocus()) {
                    int ignored = CalculatorFragment.DEFAULT_INT;
                    CalculatorFragment.showFieldDialog(calculatorFragment, calculatorFragment.getSelectedSide(), String.valueOf(calculatorBinding.pcdRightInput.getText()), DialogSelection.PCD_RIGHT, false, true, 8);
                }
                break;
            case 5:
                if (calculatorBinding.fdLeftInput.hasFocus()) {
                    int ignored = CalculatorFragment.DEFAULT_INT;
                    CalculatorFragment.showFieldDialog(calculatorFragment, calculatorFragment.getSelectedSide(), String.valueOf(calculatorBinding.fdLeftInput.getText()), DialogSelection.FD_LEFT, false, true, 8);
                }
                break;
            case 6:
                if (calculatorBinding.fdRightInput.hasFocus()) {
                    int ignored = CalculatorFragment.DEFAULT_INT;
                    CalculatorFragment.showFieldDialog(calculatorFragment, calculatorFragment.getSelectedSide(), String.valueOf(calculatorBinding.fdRightInput.getText()), DialogSelection.FD_RIGHT, false, true, 8);
                }
                break;
            case 7:
                if (calculatorBinding.oshLeftInput.hasFocus()) {
                    int ignored = CalculatorFragment.DEFAULT_INT;
                    CalculatorFragment.showFieldDialog(calculatorFragment, calculatorFragment.getSelectedSide(), String.valueOf(calculatorBinding.oshLeftInput.getText()), DialogSelection.OSH_LEFT, false, true, 8);
                }
                break;
            case 8:
                if (calculatorBinding.oshRightInput.hasFocus()) {
                    int ignored = CalculatorFragment.DEFAULT_INT;
                    CalculatorFragment.showFieldDialog(calculatorFragment, calculatorFragment.getSelectedSide(), String.valueOf(calculatorBinding.oshRightInput.getText()), DialogSelection.OSH_RIGHT, false, true, 8);
                }
                break;
            case 9:
                if (calculatorBinding.shdLeftInput.hasFocus()) {
                    int ignored = CalculatorFragment.DEFAULT_INT;
                    CalculatorFragment.showFieldDialog(calculatorFragment, calculatorFragment.getSelectedSide(), String.valueOf(calculatorBinding.shdLeftInput.getText()), DialogSelection.SHD_LEFT, false, true, 8);
                }
                break;
            case 10:
                if (calculatorBinding.shdRightInput.hasFocus()) {
                    int ignored = CalculatorFragment.DEFAULT_INT;
                    CalculatorFragment.showFieldDialog(calculatorFragment, calculatorFragment.getSelectedSide(), String.valueOf(calculatorBinding.shdRightInput.getText()), DialogSelection.SHD_RIGHT, false, true, 8);
                }
                break;
            case 11:
                if (calculatorBinding.pfhLeftInput.hasFocus()) {
                    int ignored = CalculatorFragment.DEFAULT_INT;
                    CalculatorFragment.showFieldDialog(calculatorFragment, calculatorFragment.getSelectedSide(), String.valueOf(calculatorBinding.pfhLeftInput.getText()), DialogSelection.PFH_LEFT, false, true, 8);
                }
                break;
            case 12:
                if (calculatorBinding.pfhRightInput.hasFocus()) {
                    int ignored = CalculatorFragment.DEFAULT_INT;
                    CalculatorFragment.showFieldDialog(calculatorFragment, calculatorFragment.getSelectedSide(), String.valueOf(calculatorBinding.pfhRightInput.getText()), DialogSelection.PFH_RIGHT, false, true, 8);
                }
                break;
            case 13:
                // The spoke count and cross inputs share the last argument group. Kind 13 and 14
                // read the spoke counts, 15 the left cross, and any unknown kind the right cross.
                if (calculatorBinding.spokeCountLeftInput.hasFocus()) {
                    int ignored = CalculatorFragment.DEFAULT_INT;
                    CalculatorFragment.showFieldDialog(calculatorFragment, calculatorFragment.getSelectedSide(), String.valueOf(calculatorBinding.spokeCountLeftInput.getText()), DialogSelection.SC_LEFT, false, false, 24);
                }
                break;
            case 14:
                if (calculatorBinding.spokeCountRightInput.hasFocus()) {
                    int ignored = CalculatorFragment.DEFAULT_INT;
                    CalculatorFragment.showFieldDialog(calculatorFragment, calculatorFragment.getSelectedSide(), String.valueOf(calculatorBinding.spokeCountRightInput.getText()), DialogSelection.SC_RIGHT, false, false, 24);
                }
                break;
            case 15:
                if (calculatorBinding.crossLeftInput.hasFocus()) {
                    int ignored = CalculatorFragment.DEFAULT_INT;
                    CalculatorFragment.showFieldDialog(calculatorFragment, calculatorFragment.getSelectedSide(), String.valueOf(calculatorBinding.crossLeftInput.getText()), DialogSelection.C_LEFT, false, false, 24);
                }
                break;
            default:
                if (calculatorBinding.crossRightInput.hasFocus()) {
                    int ignored = CalculatorFragment.DEFAULT_INT;
                    CalculatorFragment.showFieldDialog(calculatorFragment, calculatorFragment.getSelectedSide(), String.valueOf(calculatorBinding.crossRightInput.getText()), DialogSelection.C_RIGHT, false, false, 24);
                }
                break;
        }
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                applyFocusedInput();
                return unit;
            case 1:
                applyFocusedInput();
                return unit;
            case 2:
                applyFocusedInput();
                return unit;
            case 3:
                applyFocusedInput();
                return unit;
            case 4:
                applyFocusedInput();
                return unit;
            case 5:
                applyFocusedInput();
                return unit;
            case 6:
                applyFocusedInput();
                return unit;
            case 7:
                applyFocusedInput();
                return unit;
            case 8:
                applyFocusedInput();
                return unit;
            case 9:
                applyFocusedInput();
                return unit;
            case 10:
                applyFocusedInput();
                return unit;
            case 11:
                applyFocusedInput();
                return unit;
            case 12:
                applyFocusedInput();
                return unit;
            case 13:
                applyFocusedInput();
                return unit;
            case 14:
                applyFocusedInput();
                return unit;
            case 15:
                applyFocusedInput();
                return unit;
            default:
                applyFocusedInput();
                return unit;
        }
    }
}
