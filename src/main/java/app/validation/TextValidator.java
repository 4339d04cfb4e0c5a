/*
 * Acts as a no-argument callback that re-reads an input field and switches the dialog's positive
 * button on or off to match, so it has to be called again after each change of the text.
 */
package app.validation;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/** Enables the dialog's positive button only while the field holds some non-blank text. */
public final class TextValidator implements Function0<Unit> {
    public final CalculatorFragment fragment;
    public final TextInputEditText field;
    public final AlertDialog dialog;
    public final int kind;

    public TextValidator(CalculatorFragment fragment, TextInputEditText field, AlertDialog dialog, int kind) {
        this.fragment = fragment;
        this.field = field;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // AlertDialog.getButton gives null until the dialog has been shown, so invoke must run
        // only after show(); blank means empty or only whitespace, so "  " disables the button
        // while " 5" enables it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!StringsKt.isBlank(String.valueOf(field.getText())));
        return Unit.INSTANCE;
    }
}
