/*
 * Turns the item checked in an options dialog into the next dialog to show. Window 0 sends
 * positions 0 and 1 to showSideDialog and 2 to 4 to showPositionDialog. Every other window sends 0
 * and 1 to showRimOptionDialog and 2 to 4 to showSelectionDialogWithSummary. In both branches the
 * positions map in order to edit, upload, promote, demote and delete, and the back flag is passed
 * through unchanged.
 */
package app.calculator.listeners

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment
import app.listeners.PositionOption
import app.listeners.RimOption
import app.listeners.SelectType
import app.listeners.RimEditMode

// Runs the action picked from a single-choice options dialog
class CalculatorDialogListener constructor(private val fragment: CalculatorFragment,
                                           private val back: Boolean?,
                                           private val window: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The checked list item decides the action, not which. The cast throws if the dialog is
        // null or not an AlertDialog.
        val position = (dialog as AlertDialog).listView.checkedItemPosition

        when (window) {
            0 -> {
                // With nothing checked the position is -1, and like any position above 4 it
                // matches no case, so nothing opens.
                when (position) {
                    0 -> {
                        fragment.showSideDialog(back, RimEditMode.EDIT)
                    }
                    1 -> {
                        fragment.showSideDialog(back, RimEditMode.UPLOAD)
                    }
                    2 -> {
                        fragment.showPositionDialog(back, PositionOption.PROMOTE)
                    }
                    3 -> {
                        fragment.showPositionDialog(back, PositionOption.DEMOTE)
                    }
                    4 -> {
                        fragment.showPositionDialog(back, PositionOption.DELETE)
                    }
                }
            }
            else -> {
                // The same five positions apply here, with rim option modes for 0 and 1 and
                // selection types for the rest.
                when (position) {
                    0 -> {
                        fragment.showRimOptionDialog(back, RimOption.EDIT)
                    }
                    1 -> {
                        fragment.showRimOptionDialog(back, RimOption.UPLOAD)
                    }
                    2 -> {
                        fragment.showSelectionDialogWithSummary(back, SelectType.PROMOTE)
                    }
                    3 -> {
                        fragment.showSelectionDialogWithSummary(back, SelectType.DEMOTE)
                    }
                    4 -> {
                        fragment.showSelectionDialogWithSummary(back, SelectType.DELETE)
                    }
                }
            }
        }
    }
}
