package app.calculator.listeners

import app.settings.DialogSelection
import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment

/**
 * The observer's way into CalculatorFragment.showFieldDialog: writes value under setting when both
 * are given, applies the hub defaults when flagB is set, and recalculates the selected side.
 */
fun CalculatorFragment.applySpokeCount(isFront: Boolean?, value: String? = null, setting: DialogSelection? = null, flagB: Boolean = false) =
    CalculatorFragment.showFieldDialog(this, isFront, value, setting, false, flagB, 0)
