/*
 * Carries out a dialog button press, choosing the action by the window number given at
 * construction and ignoring which. Some windows confirm the view model's pending action. Others
 * read the checked item of the dialog's single-choice list and then open a follow-up dialog, ask
 * before deleting a setup, or import a preset. The remaining case tries to delete the signed-in
 * account and posts the outcome as a RightFlagEvent.
 */
package app.calculator.listeners

import android.content.DialogInterface
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.dorvator.spokecalculator.R
import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment
import timber.log.Timber
import app.settings.SpokeSettings
import com.google.android.material.dialog.MaterialAlertDialogBuilder

// Handles the buttons of the fragment's confirmation and choice dialogs
class CalculatorDialogActionListener constructor(private val fragment: CalculatorFragment,
                                                 private val window: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (window) {
            0 -> fragment.viewModel.confirmDialogAction()
            // Only positions 0 and 1 act; with nothing checked, ListView reports -1 and the click
            // does nothing.
            1 -> when ((dialog as AlertDialog).listView.checkedItemPosition) {
                0 -> fragment.showConfirmDialog(ColorChoice.WHITE)
                1 -> fragment.showConfirmDialog(ColorChoice.BLACK)
            }
            2 -> fragment.viewModel.confirmDialogAction()
            3 -> {
                val listView = (dialog as AlertDialog).listView
                // The count check stops the button from acting when no item is checked, since
                // checkedItemPosition would then be -1.
                if (listView.checkedItemCount > 0) {
                    val toDelete = listView.checkedItemPosition
                    val builder = MaterialAlertDialogBuilder(fragment.requireContext(), R.style.AlertSlateDialogStyle)
                    builder.setTitle(fragment.getString(R.string.delete_setup))
                    builder.setMessage(fragment.getString(R.string.pick_confirm_delete)
                            + SpokeSettings.wheelNames.get().elementAtOrNull(toDelete))
                    builder.setNegativeButton(fragment.getString(R.string.dismiss), NoOpDialogClickListener(10))
                    // The actual deletion is left to PresetSetUpdateListener, which gets the
                    // chosen index.
                    builder.setPositiveButton(fragment.getString(R.string.delete), PresetSetUpdateListener(toDelete))
                    builder.show()
                }
            }
            4 -> {
                val listView = (dialog as AlertDialog).listView
                if (listView.checkedItemCount > 0) {
                    val name = SpokeSettings.wheelNames.get().elementAtOrNull(listView.checkedItemPosition)
                    // The checked name is looked up among the stored wheels, and the first match's
                    // text is parsed as the URI to import. The UI is refreshed after the import so
                    // it shows the new values.
                    val toUse = PresetSetUpdateListener.presetsNamed(SpokeSettings.wheels.get(), name).firstOrNull()
                    SpokeSettings.importFromUri(Uri.parse(toUse))
                    fragment.refreshUi()
                }
            }
            else -> {
                // success stays true unless no user is signed in or the delete call throws; a null
                // current user is skipped by ?. and still counts as success.
                var success = true
                if (AuthHelper.isSignedIn()) {
                    try {
                        val user = AuthHelper.getAuth().currentUser
                        user?.delete()
                        Timber.d("delete account")
                    } catch (e: Exception) {
                        Timber.d("Unable to delete account: $e")
                        success = false
                    }
                } else {
                    success = false
                }
                // The event is posted on every path of this branch, whether signed in or not.
                fragment.viewModel.events.post(RightFlagEvent(success))
            }
        }
    }
}
