/*
 * A DialogInterface.OnClickListener that performs no action of its own, whatever kind or button
 * index it receives. Each case only reads CalculatorFragment.DEFAULT_INT into a local and returns,
 * so attaching it to a button adds no behaviour beyond what the dialog itself does.
 */
package app.calculator.listeners;

import android.content.DialogInterface;

import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Set once from the constructor. No branch behaves differently from another, so any value
     * gives the same result.
     */
    public final int kind;

    public NoOpDialogClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Cases 0 to 9 and the default all return at once, so any int is accepted without error.
        switch (this.kind) {
            case 0: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                return;
            }
            case 1: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                return;
            }
            case 2: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                return;
            }
            case 3: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                return;
            }
            case 4: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                return;
            }
            case 5: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                return;
            }
            case 6: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                return;
            }
            case 7: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                return;
            }
            case 8: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                return;
            }
            case 9: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                return;
            }
            default: {
                int ignored = CalculatorFragment.DEFAULT_INT;
                return;
            }
        }
    }
}
