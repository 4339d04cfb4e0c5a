/*
 * Forwards each activity result to the fragment's handleSpeechResult, together with a side code
 * and that side's wheel. Index 0 uses code 2 and the left wheel; any other index uses code 1 and
 * the right wheel.
 */
package app.zalrevio;

import com.dorvator.spokecalculator.features.shared.views.WheelTensionView;
import com.dorvator.spokecalculator.ui.zalrevio.BuilderFragment;

public final class TensionObserver implements androidx.activity.result.ActivityResultCallback {
    public final int index;
    public final BuilderFragment fragment;

    public TensionObserver(BuilderFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        switch (index) {
            case 0: {
                // --- LEFT TENSION LOGIC ---
                int SIDELEFT_OBS = 2;
                // The binding is read when the result arrives, so the wheel passed is the one
                // bound at that moment.
                WheelTensionView wheelTensionViewLeftOBS = fragment.getBinding().wheelTensionViewLeft;
                fragment.handleSpeechResult(result, SIDELEFT_OBS, wheelTensionViewLeftOBS);
                return;
            }
            default: {
                int SIDERIGHT_OBS = 1;
                WheelTensionView wheelTensionViewRightOBS = fragment.getBinding().wheelTensionViewRight;
                fragment.handleSpeechResult(result, SIDERIGHT_OBS, wheelTensionViewRightOBS);
                return;
            }
        }
    }
}
