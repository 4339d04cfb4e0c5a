/*
 * Routes a tap in one of RimFilterDialog's dropdowns to the matching selection index, chosen by
 * the kind given at construction, and then asks the dialog to reapply its filters.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

public final class FilterItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final RimFilterDialog owner;

    public FilterItemClickListener(RimFilterDialog rimFilterDialog, int id) {
        this.kind = id;
        this.owner = rimFilterDialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int pos, long id) {
        // The tapped position is stored exactly as the adapter reports it, counted from the first
        // row shown.
        int topState = this.kind;
        RimFilterDialog owner = this.owner;
        // Kinds 0 to 7 each store the position in one index field and call applyFilters(false);
        // any other kind is treated as the name dropdown and calls applyFilters(true). For
        // example, kind 4 with the third entry tapped sets diameterIndex to 2.
        switch (topState) {
            case 0:
                owner.mfgIndex = pos;
                owner.applyFilters(false);
                return;
            case 1:
                owner.wheelTypeIndex = pos;
                owner.applyFilters(false);
                return;
            case 2:
                owner.rimTypeIndex = pos;
                owner.applyFilters(false);
                return;
            case 3:
                owner.brakeTypeIndex = pos;
                owner.applyFilters(false);
                return;
            case 4:
                owner.diameterIndex = pos;
                owner.applyFilters(false);
                return;
            case 5:
                owner.depthIndex = pos;
                owner.applyFilters(false);
                return;
            case 6:
                owner.widthExternalIndex = pos;
                owner.applyFilters(false);
                return;
            case 7:
                owner.widthInternalIndex = pos;
                owner.applyFilters(false);
                return;
            default:
                owner.nameIndex = pos;
                owner.applyFilters(true);
                return;
        }
    }

}
