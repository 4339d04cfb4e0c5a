/*
 * Routes popup menu clicks on the calculator screen by item id. One item opens settings, one asks
 * the view model to open a window, and one shows a yes/no confirmation dialog before acting.
 */
package app.calculator.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.dorvator.spokecalculator.R;
import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CalculatorFragment fragment;

    public ToolbarMenuListener(CalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int defaultInt = CalculatorFragment.DEFAULT_INT;
        CalculatorFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        int itemId = menuItem.getItemId();
        // Item ids are compared in an if-else chain, so at most one action runs for each click.
        if (itemId == R.id.menu_save_selects_as_personal) {
            fragment.openSettings();
        } else if (itemId == R.id.menu_cloud) {
            fragment.getViewModel().openWindow();
        } else if (itemId == R.id.menu_backup) {
            // Deleting the account asks first. Only Yes acts, through dialog action kind 5; No just
            // closes the dialog.
            MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(fragment.requireContext(), R.style.AlertDialogTheme);
            alertDialog.setTitle(fragment.getString(R.string.preset_dialog_title));
            alertDialog.setMessage(fragment.getString(R.string.preset_dialog_msg));
            // The action itself is delegated to CalculatorDialogActionListener with kind 5. This
            // listener only builds the dialog.
            alertDialog.setPositiveButton(fragment.getString(R.string.yes), new CalculatorDialogActionListener(fragment, 5));
            alertDialog.setNegativeButton(fragment.getString(R.string.no), null);
            alertDialog.show();
        }
        // Returns true for every item, including ids not listed above, so the menu treats every
        // click as handled.
        return true;
    }
}
