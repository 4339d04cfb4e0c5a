/*
 * Forwards a dialog button press to the calculator fragment's openCartLink for the stored color
 * choice. Kind 0 passes false and any other kind passes true, so two buttons can share this one
 * class.
 */
package app.calculator.listeners;

import android.content.DialogInterface;

import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ColorPickDialogListener implements DialogInterface.OnClickListener {
    /**
     * Only 0 is distinguished; every other value leads to the true call.
     */
    public final int kind;
    public final ColorChoice color;

    public final CalculatorFragment fragment;

    public ColorPickDialogListener(CalculatorFragment fragment, ColorChoice color, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.color = color;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultInt;
        int kind = this.kind;
        ColorChoice color = this.color;
        CalculatorFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(color, "$color");
                // Opens the cart link with the boolean flag off. The default branch below differs
                // only in passing true.
                fragment.openCartLink(color, false);
                break;
            default:
                defaultInt = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(color, "$color");
                fragment.openCartLink(color, true);
                break;
        }
    }
}
