/*
 * Records a typed tension when the keyboard's next action fires in a side's tension field; index 0
 * handles the left field and any other index the right. It first checks whether that side's
 * incremented spoke is 1, and if so calls StringUtils.onRoundComplete. It then parses the field
 * text and passes the value to the view model's recordTension with the side code and both wheels.
 */
package app.zalrevio;

import android.view.KeyEvent;
import android.widget.TextView;

import databinding.BuilderBinding;
import util.StringUtils;

import com.dorvator.spokecalculator.features.shared.views.WheelTensionView;
import com.dorvator.spokecalculator.ui.zalrevio.BuilderFragment;

public final class TensionEditorActionListener implements TextView.OnEditorActionListener {
    public final int index;
    public final BuilderBinding binding;
    public final BuilderFragment fragment;

    public TensionEditorActionListener(int index, BuilderBinding binding, BuilderFragment fragment) {
        this.index = index;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning true consumes the action, so the keyboard's default next handling does not
        // run; any other action returns false and is left to the system.
        boolean handled = false;
        switch (index) {
            case 0: {
                // 5 is EditorInfo.IME_ACTION_NEXT
                if (actionId == 5) {
                    WheelTensionView wheelTensionViewLeft = binding.wheelTensionViewLeft;
                    // The end of a round is checked here, before the reading is recorded.
                    if (wheelTensionViewLeft.getIncrementedCurrentSpoke() == 1) {
                        StringUtils.onRoundComplete(fragment);
                    }
                    TensionCalculator viewModel = fragment.getViewModel();
                    double value = StringUtils.parseDecimal(String.valueOf(binding.tensionLeftInput.getText()), 3);
                    // Both wheel views are passed because recordTension rebuilds the tension state
                    // for both sides at once.
                    WheelTensionView wheelTensionViewRight = binding.wheelTensionViewRight;
                    // Side 2 is the left side
                    viewModel.recordTension(value, 2, wheelTensionViewLeft, wheelTensionViewRight);
                    handled = true;
                }
                return handled;
            }
            default: {
                // The right field follows the same steps as the left, on the right field and
                // wheel.
                if (actionId == 5) {
                    WheelTensionView wheelTensionViewRight = binding.wheelTensionViewRight;
                    if (wheelTensionViewRight.getIncrementedCurrentSpoke() == 1) {
                        StringUtils.onRoundComplete(fragment);
                    }
                    TensionCalculator viewModel = fragment.getViewModel();
                    double value = StringUtils.parseDecimal(String.valueOf(binding.tensionRightInput.getText()), 3);
                    WheelTensionView wheelTensionViewLeft = binding.wheelTensionViewLeft;
                    // Side 1 is the right side
                    viewModel.recordTension(value, 1, wheelTensionViewLeft, wheelTensionViewRight);
                    handled = true;
                }
                return handled;
            }
        }
    }
}
