package app.calculator.listeners;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;
import com.google.android.material.datepicker.l_2;

import app.listeners.RimFilterDialog;
import app.listeners.SpokeSelectDialog;
import ui.TextInputBinding;

/**
 * Shared click listener. kind decides how target is cast, so a target of the wrong type for its
 * kind throws ClassCastException on the click, not at construction.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0: {
                SpokeSelectDialog spokeSelectDialog = (SpokeSelectDialog) obj;
                int ignored = CalculatorFragment.DEFAULT_INT;
                Q3.d_2.i(spokeSelectDialog, "$builder");
                spokeSelectDialog.loadHubs(true);
                return;
            }
            case 1: {
                RimFilterDialog rimFilterDialog = (RimFilterDialog) obj;
                int ignored = CalculatorFragment.DEFAULT_INT;
                Q3.d_2.i(rimFilterDialog, "$builder");
                rimFilterDialog.loadRims(true);
                return;
            }
            // Only clears the error on the binding's layout; nothing else changes.
            case 2:
                ((TextInputBinding) obj).layout.setError(null);
                return;
            case 3: {
                l_2 datePicker = (l_2) obj;
                int ignored = l_2.U0;
                datePicker.g0();
                throw null;
            }
            case 4:
                G2.d_2 inputFieldController = (G2.d_2) obj;
                // When i is null nothing happens and q is not called; otherwise the text is
                // cleared in place on the same Editable.
                EditText editText = inputFieldController.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    inputFieldController.q();
                }
                return;
            case 5:
                ((G2.k_2) obj).u();
                return;
            // Every kind from 6 up lands here. It toggles between password masking and plain text.
            default:
                G2.u_2 passwordToggleController = (G2.u_2) obj;
                TextView textView = passwordToggleController.f;
                if (textView != null) {
                    // Read before the transformation changes and restored afterwards so the cursor
                    // keeps its place; -1 means no selection and is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleController.f;
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleController.f.setTransformationMethod(null);
                    } else {
                        passwordToggleController.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleController.f.setSelection(selectionEnd);
                    }
                    passwordToggleController.q();
                    return;
                }
                return;
        }
    }
}
