/*
 * Handles dropdown taps for three kinds of owner, told apart by kind: a HubEditDialog (0), a
 * RimEditDialog (1), or, for any other kind, a CalculatorFragment whose view model receives a flag
 * event. The target is held as Object and cast on each tap, so a kind that does not match the
 * target's real type throws ClassCastException.
 */
package app.listeners;

import app.calculator.listeners.DisableFlagEvent;
import app.calculator.listeners.EnableFlagEvent;
import app.calculator.listeners.HideFlagEvent;
import app.calculator.listeners.ShowFlagEvent;
import app.calculator.listeners.ToggleFlagEvent;
import app.viewmodel.BaseViewModel;
import app.calculator.listeners.CalculatorViewModel;

import android.view.View;
import android.widget.AdapterView;

import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;

public final class SpokeItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public SpokeItemClickListener(Object obj, int id) {
        this.kind = id;
        this.target = obj;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int pos, long id) {
        int topState = kind;
        Object captured = target;
        switch (topState) {
            case 0:
                HubEditDialog dialog = (HubEditDialog) captured;
                // The tapped entry's index in hubNames is stored in every mode, but only EDIT mode
                // acts on it at once.
                dialog.selectedIndex = dialog.hubNames.indexOf(adapterView.getItemAtPosition(pos));
                if (dialog.mode == RimOption.EDIT) {
                    dialog.loadSelectedHub();
                }
                return;
            case 1:
                RimEditDialog dialog2 = (RimEditDialog) captured;
                // The tapped value is looked up by content in names rather than taken from pos,
                // and indexOf gives -1 if the value is not in that list; in EDIT mode the
                // selection is deleted at once.
                dialog2.selectedIndex = dialog2.names.indexOf(adapterView.getItemAtPosition(pos));
                if (dialog2.mode == RimEditMode.EDIT) {
                    dialog2.deleteSelected();
                }
                return;
            default:
                CalculatorFragment f = (CalculatorFragment) this.target;
                int v = CalculatorFragment.DEFAULT_INT;
                CalculatorViewModel model = f.getViewModel();
                // Positions 0 to 4 map to Hide, Toggle, Show, Enable and Disable events, each
                // built with false, and a position of 5 or more sends nothing. For example, pos 2
                // sends ShowFlagEvent(false).
                int bits = pos;
                if (bits != 0) {
                    if (bits != 1) {
                        if (bits != 2) {
                            if (bits != 3) {
                                if (bits == 4) {
                                    model.send(new DisableFlagEvent(false));
                                }
                            } else {
                                model.send(new EnableFlagEvent(false));
                            }
                        } else {
                            model.send(new ShowFlagEvent(false));
                        }
                    } else {
                        model.send(new ToggleFlagEvent(false));
                    }
                } else {
                    model.send(new HideFlagEvent(false));
                }
                return;
        }
    }

}
