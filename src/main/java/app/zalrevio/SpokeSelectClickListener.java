/*
 * Starts speech recognition for the spoke now selected on one wheel. Index 0 passes the right
 * wheel's spoke with side code 1, and any other index passes the left wheel's spoke with side code
 * 2.
 */
package app.zalrevio;

import android.view.View;

import databinding.BuilderBinding;

import com.dorvator.spokecalculator.ui.zalrevio.BuilderFragment;

public final class SpokeSelectClickListener implements View.OnClickListener {
    public final int index;
    public final BuilderFragment fragment;
    public final BuilderBinding binding;

    public SpokeSelectClickListener(int index, BuilderBinding binding, BuilderFragment fragment) {
        this.index = index;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                // These side codes match the rest of the package, where 1 means right and 2 means
                // left.
                fragment.launchSpeechRecognition(
                        binding.wheelTensionViewRight.getCurrentSpoke(),
                        1
                );
                return;
            default:
                fragment.launchSpeechRecognition(
                        binding.wheelTensionViewLeft.getCurrentSpoke(),
                        2
                );
                return;
        }
    }
}
