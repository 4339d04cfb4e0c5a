/*
 * Pushes view-model changes into the builder screen's views, with one observer class serving four
 * roles picked by index. Index 0 and 1 take a left or right spoke-count result: a valid one clears
 * the count error and sets that side's wheel size, an invalid one shows a range error, and either
 * one carrying a current spoke moves the wheel and refreshes the helper text and tension field.
 * Index 2 takes a whole tension state and redraws both wheels with each side's mean and standard
 * deviation. Any other index attaches a dialog fragment's view as its dialog content.
 */
package app.zalrevio;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dorvator.spokecalculator.R;
import databinding.BuilderBinding;
import util.StringUtils;

import com.dorvator.spokecalculator.features.shared.views.WheelTensionView;
import com.dorvator.spokecalculator.ui.zalrevio.BuilderFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import java.util.Arrays;
import java.util.List;

public final class BuilderObserver implements Observer {
    /**
     * The index fixes the role for the observer's whole life. The owner must be a BuilderFragment
     * for indexes 0 to 2 and a DialogFragment for any other index, or the cast in onChanged throws
     * ClassCastException.
     */
    public final int index;
    public final Fragment owner;

    public BuilderObserver(int index, Fragment owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        // The incoming object's type must match the index: a LeftSpokeResult for 0, a
        // RightSpokeResult for 1 and a TensionState for 2.
        switch (this.index) {
            case 0: {
                LeftSpokeResult leftSpoke = (LeftSpokeResult) obj;

                BuilderFragment builderLeftFragment = (BuilderFragment) this.owner;
                BuilderBinding binding = builderLeftFragment.getBinding();

                // Setting an empty error string removes any range error left by an earlier invalid
                // count.
                if (leftSpoke instanceof LeftSpokeValid) {
                    binding.spokeCountLeftLayout.setError("");
                    Integer t = leftSpoke.getSpokesTotal();
                    WheelTensionView wheelTensionViewLeft = binding.wheelTensionViewLeft;
                    // A valid result with no total comes from an empty count field, so the wheel
                    // falls back to 16 spokes. Otherwise the count is parsed again from the input
                    // text rather than taken from the result, so the field must still hold a plain
                    // integer or parseInt throws NumberFormatException.
                    if (t == null) {
                        wheelTensionViewLeft.setSpokesTotal(16);
                    } else {
                        wheelTensionViewLeft.setSpokesTotal(Integer.parseInt(String.valueOf(binding.spokeCountLeftInput.getText())));
                    }
                } else if (leftSpoke instanceof LeftSpokeInvalid) {
                    // Both branches show the same message
                    String applySpoke = leftSpoke.getSpokesTotal() == null
                            ? builderLeftFragment.getString(R.string.spoke_count_range_error) + " 3"
                            : builderLeftFragment.getString(R.string.spoke_count_range_error) + " 3";
                    // An invalid count only sets the error; the wheel keeps whatever spoke total
                    // it already had.
                    binding.spokeCountLeftLayout.setError(applySpoke);
                }

                // This block runs for every valid result, because a valid result keeps its spoke
                // in a primitive int and its getter never returns null. An invalid result built
                // from the count field carries null and skips the block, while one carrying a
                // selected spoke runs it.
                if (leftSpoke.getCurrentSpoke() != null) {
                    WheelTensionView wheelTensionViewLeft = binding.wheelTensionViewLeft;
                    Integer currentSpoke = leftSpoke.getCurrentSpoke();
                    // The wheel is moved first, so getCurrentTension is read only after the spoke
                    // has changed.
                    wheelTensionViewLeft.setCurrentSpoke(currentSpoke);
                    String wOnLeft = builderLeftFragment.getString(R.string.tension_spoke_helper, leftSpoke.getCurrentSpoke());
                    binding.tensionLeftLayout.setHelperText(wOnLeft);
                    binding.tensionLeftInput.setText(StringUtils.formatTension(binding.wheelTensionViewLeft.getCurrentTension()));
                }
                return;
            }
            case 1: {
                RightSpokeResult rightSpoke = (RightSpokeResult) obj;

                BuilderFragment builderRightFragment = (BuilderFragment) this.owner;
                BuilderBinding binding = builderRightFragment.getBinding();

                // This mirrors the left case on the right-side views, with the same 16-spoke
                // fallback, the same re-parse of the count field and the same error string.
                if (rightSpoke instanceof RightSpokeValid) {
                    binding.spokeCountRightLayout.setError("");
                    Integer t = rightSpoke.getSpokesTotal();
                    WheelTensionView wheelTensionViewRight = binding.wheelTensionViewRight;
                    if (t == null) {
                        wheelTensionViewRight.setSpokesTotal(16);
                    } else {
                        wheelTensionViewRight.setSpokesTotal(Integer.parseInt(String.valueOf(binding.spokeCountRightInput.getText())));
                    }
                } else if (rightSpoke instanceof RightSpokeInvalid) {
                    String applySpoke = rightSpoke.getSpokesTotal() == null
                            ? builderRightFragment.getString(R.string.spoke_count_range_error) + " 3"
                            : builderRightFragment.getString(R.string.spoke_count_range_error) + " 3";
                    binding.spokeCountRightLayout.setError(applySpoke);
                }

                // This is the same current-spoke refresh as on the left side, using the right
                // wheel, helper text and tension field.
                if (rightSpoke.getCurrentSpoke() != null) {
                    WheelTensionView wheelTensionViewRight = binding.wheelTensionViewRight;
                    Integer currentSpoke = rightSpoke.getCurrentSpoke();
                    wheelTensionViewRight.setCurrentSpoke(currentSpoke);
                    String wOnRight = builderRightFragment.getString(R.string.tension_spoke_helper, rightSpoke.getCurrentSpoke());
                    binding.tensionRightLayout.setHelperText(wOnRight);
                    binding.tensionRightInput.setText(StringUtils.formatTension(binding.wheelTensionViewRight.getCurrentTension()));
                }
                return;
            }
            case 2: {
                TensionState tensionState = (TensionState) obj;

                BuilderFragment builderFragment = (BuilderFragment) this.owner;
                BuilderBinding binding = builderFragment.getBinding();

                // Both statistics come from the view model's static helpers. The standard
                // deviation is the sample form, so a side with fewer than two tensions yields NaN.
                List leftSide = tensionState.leftTensions;
                double leftStdDev = builderFragment.getViewModel().standardDeviation(leftSide);
                List rightSide = tensionState.rightTensions;
                double rightStdDev = builderFragment.getViewModel().standardDeviation(rightSide);
                double leftMean = builderFragment.getViewModel().mean(leftSide);
                double rightMean = builderFragment.getViewModel().mean(rightSide);

                // Each wheel gets its list, its current spoke and its statistics in one call, so
                // all the values come from the same state.
                binding.wheelTensionViewLeft.setTensions(tensionState.leftTensions, tensionState.leftCurrentSpoke, leftMean, leftStdDev);
                binding.wheelTensionViewRight.setTensions(tensionState.rightTensions, tensionState.rightCurrentSpoke, rightMean, rightStdDev);

                int leftSpoke = tensionState.leftCurrentSpoke;
                binding.tensionLeftLayout.setHelperText(builderFragment.getString(R.string.tension_spoke_helper, leftSpoke));
                // Spoke numbers start at 1 and list indexes start at 0, so spoke 1 reads element 0
                // and spoke 32 reads element 31. A spoke beyond the list size throws
                // IndexOutOfBoundsException.
                binding.tensionLeftInput.setText(StringUtils.formatTension(((Number) leftSide.get(leftSpoke - 1)).doubleValue()));
                int rightSpoke = tensionState.rightCurrentSpoke;
                binding.tensionRightLayout.setHelperText(builderFragment.getString(R.string.tension_spoke_helper, rightSpoke));
                binding.tensionRightInput.setText(StringUtils.formatTension(((Number) rightSide.get(rightSpoke - 1)).doubleValue()));

                // Each statistic is shown with two decimals in the default locale: a mean of 12.3
                // becomes "12.30", and a NaN deviation shows as "NaN". Arrays.copyOf only wraps
                // the boxed value in a one-element argument array.
                binding.leftMeanText.setText(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(leftMean)}, 1)));
                binding.rightMeanText.setText(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(rightMean)}, 1)));
                binding.leftStdDevText.setText(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(leftStdDev)}, 1)));
                binding.rightStdDevText.setText(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(rightStdDev)}, 1)));
                return;
            }
            default:
                // A null value leaves the dialog untouched.
                if (obj != null) {
                    DialogFragment dialog = (DialogFragment) this.owner;
                    // Only a fragment shown as a dialog needs its view placed in the dialog
                    // window.
                    if (dialog.getShowsDialog()) {
                        View contentView = dialog.requireView();
                        // A view that already has a parent sits inside a container layout and
                        // cannot also become the dialog's content, so the code fails at once with
                        // IllegalStateException.
                        if (contentView.getParent() != null) {
                            throw new IllegalStateException("DialogFragment can not be attached to a container view");
                        }
                        // If the dialog is still null, no content is set. The logging check comes
                        // first so the message string is built only when FragmentManager debug
                        // logging is on.
                        if (dialog.getDialog() != null) {
                            if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                                Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialog.getDialog());
                            }
                            dialog.getDialog().setContentView(contentView);
                        }
                    }
                }
                return;
        }
    }
}
