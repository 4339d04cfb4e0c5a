/*
 * Responds to a button being checked in a toggle group, with the window number choosing the
 * effect. Window 0 stores front or rear in SpokeSettings and refreshes the fragment. Other windows
 * store the checked button's id as the count in the view model's toggle state, keeping its side
 * flags.
 */
package app.calculator.listeners

import com.dorvator.spokecalculator.R
import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment
import com.google.android.material.button.MaterialButtonToggleGroup
import app.settings.SpokeSettings

// Reacts to a button being checked in a toggle group
class CalculatorToggleListener constructor(private val fragment: CalculatorFragment,
                                           private val window: Int) : MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup, id: Int, isChecked: Boolean) {
        when (window) {
            0 -> {
                // Only checks act; uncheck callbacks from the group are ignored.
                if (isChecked) {
                    when(id) {
                        R.id.frontButton -> SpokeSettings.front.set(true)
                        R.id.rearButton -> SpokeSettings.front.set(false)
                    }
                    fragment.refreshUi()
                }
            }
            else -> {
                if (isChecked) {
                    val leftFlag = (fragment.viewModel.toggles.value as SpokeCountEvent).leftFlag
                    val rightFlag = (fragment.viewModel.toggles.value as SpokeCountEvent).rightFlag
                    // The button's view id becomes count as it is, the flags are copied from the
                    // current event, and the cast throws if no SpokeCountEvent is stored.
                    fragment.viewModel.toggles.value = SpokeCountEvent(id, leftFlag, rightFlag)
                }
            }
        }
    }
}
