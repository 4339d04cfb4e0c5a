/*
 * Enables or disables a dialog's positive button whenever text changes, recomputing the state from
 * the current field contents each time. Kind 0 checks a SpokeSelectDialog's hub fields, and any
 * other kind checks a RimFilterDialog's rim field. The owner must be of the matching type, or the
 * cast fails. Only onTextChanged does any work; the other two callbacks are empty.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;

import com.dorvator.spokecalculator.R;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class TextChangeListener implements TextWatcher {
    /**
     * A kind of 0 selects the SpokeSelectDialog check; any other value selects the RimFilterDialog
     * check.
     */
    public final int kind;
    public final AlertDialog dialog;
    public final MaterialAlertDialogBuilder owner;

    public TextChangeListener(MaterialAlertDialogBuilder owner, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int kind = this.kind;
        boolean enabled = true;
        AlertDialog dialog = this.dialog;
        MaterialAlertDialogBuilder owner = this.owner;
        switch (kind) {
            case 0:
                SpokeSelectDialog spokeSelectDialog = (SpokeSelectDialog) owner;
                View findViewById = spokeSelectDialog.view.findViewById(R.id.hubFrontField);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                // The front field counts as chosen when its text differs exactly from the string
                // resource passed by number.
                boolean primarySelected = !Intrinsics.areEqual(((AutoCompleteTextView) findViewById).getText().toString(), spokeSelectDialog.getContext().getString(2131952088));
                View findViewById2 = spokeSelectDialog.view.findViewById(R.id.hubSpokeCountField);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                // The button is enabled only if the front field is chosen and, in SELECT mode, the
                // spoke-count field also differs from that string. For example, with the front
                // field chosen, the spoke count still at that string and selectType SELECT, the
                // button is disabled; in another mode it is enabled.
                if (Intrinsics.areEqual(((AutoCompleteTextView) findViewById2).getText().toString(), spokeSelectDialog.getContext().getString(2131952088)) && (spokeSelectDialog.selectType == SelectType.SELECT)) {
                    enabled = false;
                }
                if (!primarySelected || !enabled) {
                    enabled = false;
                }
                // Positive button
                dialog.getButton(-1).setEnabled(enabled);
                return;
            default:
                RimFilterDialog rimFilterDialog = (RimFilterDialog) owner;
                View findViewById3 = rimFilterDialog.rootView.findViewById(R.id.filter_rim);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
                // The button is enabled whenever the rim field's text differs from the spoke_count
                // string, the same text TaskCompleteListener puts first in the rim name list as
                // its placeholder.
                dialog.getButton(-1).setEnabled(!Intrinsics.areEqual(((AutoCompleteTextView) findViewById3).getText().toString(), rimFilterDialog.getContext().getString(R.string.spoke_count)));
                return;
        }
    }
}
