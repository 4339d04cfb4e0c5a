/*
 * Routes a list-item click to one selection index on a SpokeSelectDialog, chosen by the kind
 * number fixed at construction, and then asks that dialog to apply the change.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Chooses the index field to update: 0 brand, 1 wheel, 2 spoke type, 3 brake, 4 sc, 5 width.
     * Any other value, including a negative one, updates partIndex.
     */
    public final int kind;
    public final SpokeSelectDialog owner;

    public ItemClickListener(SpokeSelectDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int kind = this.kind;
        SpokeSelectDialog spokeSelectDialog = this.owner;
        // The clicked position is stored before applySelection runs, so that call already sees the
        // new index. Only the sc and part cases pass true to applySelection; the other five pass
        // false.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(spokeSelectDialog, "this$0");
                spokeSelectDialog.brandIndex = position;
                spokeSelectDialog.applySelection(false);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(spokeSelectDialog, "this$0");
                spokeSelectDialog.wheelIndex = position;
                spokeSelectDialog.applySelection(false);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(spokeSelectDialog, "this$0");
                spokeSelectDialog.spokeTypeIndex = position;
                spokeSelectDialog.applySelection(false);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(spokeSelectDialog, "this$0");
                spokeSelectDialog.brakeIndex = position;
                spokeSelectDialog.applySelection(false);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(spokeSelectDialog, "this$0");
                spokeSelectDialog.scIndex = position;
                spokeSelectDialog.applySelection(true);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(spokeSelectDialog, "this$0");
                spokeSelectDialog.widthIndex = position;
                spokeSelectDialog.applySelection(false);
                return;
            default:
                Intrinsics.checkNotNullParameter(spokeSelectDialog, "this$0");
                spokeSelectDialog.partIndex = position;
                spokeSelectDialog.applySelection(true);
                return;
        }
    }
}
