package app.zalrevio;

import android.view.View;

import app.calculator.listeners.DialogClickListener;
import app.calculator.listeners.DialogClickListener2;
import app.settings.SpokeSettings;

import com.dorvator.spokecalculator.R;
import com.dorvator.spokecalculator.ui.zalrevio.BuilderFragment;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Index 0 opens the spoke-count dialog once enough taps have been registered. Indexes 1 and above
 * both show the info dialog.
 */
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
                    final View dialogView = fragment.getLayoutInflater().inflate(R.layout.dialog_promotion_builder, null);

                    final TextInputEditText editSpokeCountLeft = dialogView.findViewById(2131296955);
                    final TextInputEditText editSpokeCountRight = dialogView.findViewById(2131296938);

                    // Both edit fields go to the first button's listener, so it can read the left
                    // and right counts when pressed. The third button gets no listener.
                    com.google.android.material.dialog.MaterialAlertDialogBuilder builderFalconSpokeSelection = new com.google.android.material.dialog.MaterialAlertDialogBuilder(fragment.requireContext(), R.style.CustomAlertDialog);
                    builderFalconSpokeSelection.setTitle(fragment.getString(R.string.options_beta_title));
                    builderFalconSpokeSelection.setView(dialogView);
                    builderFalconSpokeSelection.setPositiveButton(fragment.getString(R.string.dialog_login_message), new DialogClickListener2(editSpokeCountLeft, editSpokeCountRight, fragment, 3));
                    builderFalconSpokeSelection.setNegativeButton(fragment.getString(R.string.dialog_logout_message), new DialogClickListener(fragment, 1));
                    builderFalconSpokeSelection.setNeutralButton(fragment.getString(R.string.dialog_backup_message), null);
                    androidx.appcompat.app.AlertDialog dialogSpokeSelectionFalcon = builderFalconSpokeSelection.create();
                    dialogSpokeSelectionFalcon.show();

                    // This runs only after show(). The same beta flag that set the tap count picks
                    // whether -1 or -2 is disabled.
                    if (SpokeSettings.isBetaAvailable()) {
                        dialogSpokeSelectionFalcon.getButton(-1).setEnabled(false);
                    } else {
                        dialogSpokeSelectionFalcon.getButton(-2).setEnabled(false);
                    }
                }
                return;
            case 1:
                fragment.showInfoDialog();
                return;
            default:
                fragment.showInfoDialog();
                return;
        }
    }
}
