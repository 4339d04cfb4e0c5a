/*
 * Keeps the view model's toggle state in step with the two side check boxes. On any change it
 * reads both boxes and replaces the stored SpokeCountEvent with a new one that carries the same
 * count and the new flags.
 */
package app.calculator.listeners

import android.widget.CompoundButton
import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment
import databinding.CalculatorBinding

// Copies the state of the two check boxes into the view model's toggle state
class CalculatorCheckedListener(private val window: Int,
                                private val binding: CalculatorBinding,
                                private val fragment: CalculatorFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (window) {
            0 -> {
                // Both boxes are read again, rather than trusting isChecked, so the event always
                // holds the current pair even though only one box changed.
                val leftFlag = binding.sideChecks.leftCheck.isChecked
                val rightFlag = binding.sideChecks.rightCheck.isChecked

                // The cast throws if toggles holds null or any other type, so a SpokeCountEvent
                // must be stored before the boxes can change.
                val count = (fragment.viewModel.toggles.value as SpokeCountEvent).count
                fragment.viewModel.toggles.value = SpokeCountEvent(count, leftFlag, rightFlag)
            }
            else -> {
                val leftFlag = binding.sideChecks.leftCheck.isChecked
                val rightFlag = binding.sideChecks.rightCheck.isChecked

                val count = (fragment.viewModel.toggles.value as SpokeCountEvent).count
                fragment.viewModel.toggles.value = SpokeCountEvent(count, leftFlag, rightFlag)
            }
        }
    }
}
