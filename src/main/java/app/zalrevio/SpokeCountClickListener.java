/*
 * Handles taps on builder-screen controls. For index 0 it counts taps, and once SpokeSettings
 * reports enough of them it builds and shows a beta login dialog with exactly one of login or
 * logout enabled. Every other index shows the fragment's info dialog.
 */
package app.zalrevio;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.calculator.listeners.DialogClickListener;
import app.calculator.listeners.DialogClickListener2;
import app.settings.SpokeSettings;

import com.dorvator.spokecalculator.R;
import com.dorvator.spokecalculator.ui.zalrevio.BuilderFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

public final class SpokeCountClickListener implements View.OnClickListener {
    public final int index;
    public final BuilderFragment fragment;

    public SpokeCountClickListener(BuilderFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                // The number of taps required depends on whether beta is available
                if (SpokeSettings.registerTapAndCheck(SpokeSettings.isBetaAvailable() ? 1 : 3)) {
                    // The layout is inflated with a null root because the dialog, not a parent
                    // view, will host it.
                    final View dialogView = fragment.getLayoutInflater().inflate(R.layout.dialog_promotion_builder, null);

                    // Both fields belong to the inflated dialog layout, so they are looked up on
                    // dialogView and not on the fragment's own view.
                    final TextInputEditText passwordField = dialogView.findViewById(R.id.dialog_input_password);
                    final TextInputEditText emailField = dialogView.findViewById(R.id.dialog_input_num2);

                    // Both edit fields go to the first button's listener, so it can read the left
                    // (password) and right (e-mail) fields when pressed. The third button gets no listener.
                    MaterialAlertDialogBuilder betaDialogBuilder = new MaterialAlertDialogBuilder(fragment.requireContext(), R.style.CustomAlertDialog);
                    betaDialogBuilder.setTitle(fragment.getString(R.string.options_beta_title));
                    betaDialogBuilder.setView(dialogView);
                    betaDialogBuilder.setPositiveButton(fragment.getString(R.string.dialog_login_message), new DialogClickListener2(passwordField, emailField, fragment, 3));
                    betaDialogBuilder.setNegativeButton(fragment.getString(R.string.dialog_logout_message), new DialogClickListener(fragment, 1));
                    betaDialogBuilder.setNeutralButton(fragment.getString(R.string.dialog_backup_message), null);
                    AlertDialog betaDialog = betaDialogBuilder.create();
                    // An AlertDialog's buttons exist only once it has been created and shown, so
                    // getButton is called after show(); called earlier it would return null.
                    betaDialog.show();

                    // -1 is DialogInterface.BUTTON_POSITIVE (login) and -2 is BUTTON_NEGATIVE
                    // (logout). When beta is already available, login is disabled; otherwise
                    // logout is disabled.
                    if (SpokeSettings.isBetaAvailable()) {
                        betaDialog.getButton(-1).setEnabled(false);
                    } else {
                        betaDialog.getButton(-2).setEnabled(false);
                    }
                }
                return;
            // Index 1 and every other index show the same info dialog.
            case 1:
                fragment.showInfoDialog();
                return;
            default:
                fragment.showInfoDialog();
                return;
        }
    }
}
