package app.zalrevio;

import android.view.View;

import app.calculator.listeners.DialogClickListener;
import app.calculator.listeners.DialogClickListener2;
import app.settings.SpokeSettings;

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
                    final View dialogView = fragment.r().inflate(2131492915, null);

                    final TextInputEditText editSpokeCountLeft = dialogView.findViewById(2131296955);
                    final TextInputEditText editSpokeCountRight = dialogView.findViewById(2131296938);

                    // Both edit fields go to the first button's listener, so it can read the left
                    // and right counts when pressed. The third button gets no listener.
                    t2.b_2 builderFalconSpokeSelection = new t2.b_2(fragment.W(), 2132017938);
                    builderFalconSpokeSelection.m(fragment.v(2131951752));
                    builderFalconSpokeSelection.n(dialogView);
                    builderFalconSpokeSelection.k(fragment.v(2131951928), new DialogClickListener2(editSpokeCountLeft, editSpokeCountRight, fragment, 3));
                    builderFalconSpokeSelection.i(fragment.v(2131951929), new DialogClickListener(fragment, 1));
                    builderFalconSpokeSelection.j(fragment.v(2131951751), null);
                    g.j_2 dialogSpokeSelectionFalcon = builderFalconSpokeSelection.d();
                    dialogSpokeSelectionFalcon.show();

                    // This runs only after show(). The same beta flag that set the tap count picks
                    // whether -1 or -2 is disabled.
                    if (SpokeSettings.isBetaAvailable()) {
                        dialogSpokeSelectionFalcon.h(-1).setEnabled(false);
                    } else {
                        dialogSpokeSelectionFalcon.h(-2).setEnabled(false);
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
