/*
 * A single View.OnClickListener that picks its behaviour from kind, fixed in the constructor, and
 * casts target to whatever type that behaviour needs. The caller must pair each kind with a
 * matching object, or the cast throws ClassCastException on the first click. Kinds 0 and 1 make a
 * dialog builder reload its hub or rim list. Kind 2 removes the error from a text input binding's
 * layout. Kind 4 empties a TextInputLayout's field, and any other kind flips password masking on
 * the layout's field.
 */
package app.calculator.listeners;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;
import com.google.android.material.textfield.TextInputLayout;

import app.listeners.RimFilterDialog;
import app.listeners.SpokeSelectDialog;
import ui.TextInputBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick and is never changed after construction.
     */
    public final int kind;
    /**
     * The object the chosen branch works on; its runtime type must match kind.
     */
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
                // Stops with a Kotlin null check before the reload if the builder is null; the
                // same check guards kind 1.
                Intrinsics.checkNotNullParameter(spokeSelectDialog, "$builder");
                spokeSelectDialog.loadHubs(true);
                return;
            }
            case 1: {
                RimFilterDialog rimFilterDialog = (RimFilterDialog) obj;
                int ignored = CalculatorFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(rimFilterDialog, "$builder");
                rimFilterDialog.loadRims(true);
                return;
            }
            case 2:
                ((TextInputBinding) obj).layout.setError(null);
                return;
            case 4:
                TextInputLayout inputFieldController = (TextInputLayout) obj;
                // Without an EditText nothing happens and the icon is not refreshed; otherwise the text is
                // cleared in place on the same Editable.
                EditText editText = inputFieldController.getEditText();
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    inputFieldController.refreshEndIconDrawableState();
                }
                return;
            // Every other kind lands here. It toggles between password masking and plain text.
            default:
                TextInputLayout passwordToggleController = (TextInputLayout) obj;
                TextView textView = passwordToggleController.getEditText();
                if (textView != null) {
                    // The caret position is read before the transformation is swapped and put back
                    // afterwards, so toggling the mask leaves the caret where the user had it.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleController.getEditText();
                    // Text that is masked is revealed by removing the transformation. Anything
                    // else, including no transformation at all, gets the shared password mask.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleController.getEditText().setTransformationMethod(null);
                    } else {
                        passwordToggleController.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd gives a negative value when there is no selection, so the
                    // caret is only restored for a real position.
                    if (selectionEnd >= 0) {
                        passwordToggleController.getEditText().setSelection(selectionEnd);
                    }
                    passwordToggleController.refreshEndIconDrawableState();
                    return;
                }
                return;
        }
    }
}
