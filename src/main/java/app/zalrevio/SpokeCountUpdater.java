/*
 * Checks one side's spoke-count field and publishes the result to the view model, as a no-argument
 * Kotlin function. Index 0 works on the left field and any other index on the right. Each run
 * first saves the raw text to SpokeSettings under that side's key. It then wraps the count in a
 * valid result with spoke 1, or an invalid result with no spoke, and sets it on that side's
 * LiveData.
 */
package app.zalrevio;

import databinding.BuilderBinding;
import app.settings.DialogSelection;
import app.settings.SpokeSettings;
import util.StringUtils;
import app.viewmodel.BuilderViewModel;

import com.dorvator.spokecalculator.ui.zalrevio.BuilderFragment;

import kotlin.Unit;

public final class SpokeCountUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final BuilderBinding binding;
    public final BuilderFragment fragment;

    public SpokeCountUpdater(int index, BuilderBinding binding, BuilderFragment fragment) {
        super(0);
        this.index = index;
        this.binding = binding;
        this.fragment = fragment;
    }

    public final void applySpokeCount() {
        switch (index) {
            case 0: {
                String text = String.valueOf(binding.spokeCountLeftInput.getText());
                // The raw text is stored before it is checked, so empty and invalid entries are
                // saved too.
                SpokeSettings.setSpokeCountBuilder(text, DialogSelection.SC_B_LEFT);

                BuilderViewModel viewModel = fragment.getViewModel();
                String spokeCountText = String.valueOf(binding.spokeCountLeftInput.getText());
                LeftSpokeResult result;
                // A count from 3 to 64 is valid; an empty field is valid without a count
                if (StringUtils.isInteger(spokeCountText)) {
                    // Examples: "32" gives LeftSpokeValid(1, 32); "70" or "2" gives
                    // LeftSpokeInvalid holding that number and no spoke; "" gives
                    // LeftSpokeValid(1, null); and "abc" gives LeftSpokeInvalid(null, null).
                    int spokeCount = Integer.parseInt(spokeCountText);
                    result = spokeCount <= 64 && spokeCount >= 3 ? new LeftSpokeValid(1, Integer.valueOf(spokeCount))
                            : new LeftSpokeInvalid(Integer.valueOf(spokeCount), null);
                } else {
                    result = spokeCountText.length() == 0 ? new LeftSpokeValid(1, null) : new LeftSpokeInvalid(null, null);
                }
                // LiveData.setValue must be called on the main thread, and active observers
                // receive the new result during this call.
                viewModel.leftSpokeCount.setValue(result);
                return;
            }
            default: {
                String text = String.valueOf(binding.spokeCountRightInput.getText());
                SpokeSettings.setSpokeCountBuilder(text, DialogSelection.SC_B_RIGHT);

                BuilderViewModel viewModel = fragment.getViewModel();
                String spokeCountText = String.valueOf(binding.spokeCountRightInput.getText());
                RightSpokeResult result;
                // The right side follows the same rules as the left, with results stored in
                // rightSpokeCount.
                if (StringUtils.isInteger(spokeCountText)) {
                    int spokeCount = Integer.parseInt(spokeCountText);
                    result = spokeCount <= 64 && spokeCount >= 3 ? new RightSpokeValid(1, Integer.valueOf(spokeCount))
                            : new RightSpokeInvalid(Integer.valueOf(spokeCount), null);
                } else {
                    result = spokeCountText.length() == 0 ? new RightSpokeValid(1, null) : new RightSpokeInvalid(null, null);
                }
                viewModel.rightSpokeCount.setValue(result);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Both branches run the same method, which picks the side by index itself. Unit is
        // returned as Kotlin's no-value result.
        switch (this.index) {
            case 0:
                applySpokeCount();
                return unit;
            default:
                applySpokeCount();
                return unit;
        }
    }
}
