/*
 * Consumes Firestore results for a HubEditDialog, with kind choosing the mode. Kind 0 takes a
 * QuerySnapshot of hub documents, gathers each document id and the non-blank attribute values into
 * the dialog's lists, and notifies seven adapters once at the end. Any other kind takes a single
 * DocumentSnapshot, copies its non-empty values into the dialog's fields, and checks a chip for
 * each of its spoke counts. It returns Unit, as a Kotlin Function1 callback.
 */
package app.listeners;

import app.model.Wheel;
import app.model.WheelHub;
import app.util.ListUtils;

import com.google.android.material.internal.CheckableGroup;
import com.google.android.material.internal.MaterialCheckable;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SpokeResultHandler extends Lambda implements Function1 {
    public final int kind;
    public final HubEditDialog owner;

    public SpokeResultHandler(HubEditDialog hubEditDialog, int id) {
        super(1);
        this.kind = id;
        this.owner = hubEditDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                Iterator it = ((QuerySnapshot) obj).iterator();
                // The loop ends only through the return below, so kind 0 never falls into the
                // default branch.
                while (true) {
                    if (it.hasNext()) {
                        QueryDocumentSnapshot queryDocumentSnapshot = (QueryDocumentSnapshot) it.next();
                        Intrinsics.checkNotNull(queryDocumentSnapshot);
                        Object object = queryDocumentSnapshot.toObject(WheelHub.class);
                        WheelHub wheelHub = (WheelHub) object;
                        HubEditDialog hubEditDialog = this.owner;
                        ArrayList arrayList = hubEditDialog.hubNames;
                        String documentId = queryDocumentSnapshot.getId();
                        // Ids are appended without a duplicate check, so hubNames keeps one entry
                        // per document in snapshot order.
                        arrayList.add(documentId);
                        // Blank strings are skipped before ListUtils.addUnique is called, and the
                        // values go to the lists as written: mfg to hubNameItems, name to
                        // frontTypeItems and wheelType to rearTypeItems.
                        if (!StringsKt.isBlank(wheelHub.getMfg())) {
                            ListUtils.addUnique(wheelHub.getMfg(), hubEditDialog.hubNameItems);
                        }
                        if (!StringsKt.isBlank(wheelHub.getName())) {
                            ListUtils.addUnique(wheelHub.getName(), hubEditDialog.frontTypeItems);
                        }
                        if (!StringsKt.isBlank(wheelHub.getWheelType())) {
                            ListUtils.addUnique(wheelHub.getWheelType(), hubEditDialog.rearTypeItems);
                        }
                        if (!StringsKt.isBlank(wheelHub.getBrakeType())) {
                            ListUtils.addUnique(wheelHub.getBrakeType(), hubEditDialog.brakeItems);
                        }
                        if (!wheelHub.getWidths().isEmpty()) {
                            List<String> widths = wheelHub.getWidths();
                            ArrayList widthItems = hubEditDialog.widthItems;
                            // Each width is added on its own and skipped if already present, so
                            // widths shared by several hubs appear once.
                            for (String width : widths) {
                                if (!widthItems.contains(width)) {
                                    widthItems.add(width);
                                }
                            }
                        }
                        // A mass of exactly 0.0 counts as unset; any other mass is added in its
                        // String.valueOf form, so 310.0f becomes "310.0".
                        if (wheelHub.getMass() == 0.0f) {
                        } else {
                            ListUtils.addUnique(String.valueOf(wheelHub.getMass()), hubEditDialog.massItems);
                        }
                    } else {
                        // Adapters are notified once after the whole snapshot has been read, not
                        // once per document.
                        this.owner.hubNameAdapter.notifyDataSetChanged();
                        this.owner.mfgAdapter.notifyDataSetChanged();
                        this.owner.nameAdapter.notifyDataSetChanged();
                        this.owner.wheelTypeAdapter.notifyDataSetChanged();
                        this.owner.brakeTypeAdapter.notifyDataSetChanged();
                        this.owner.widthAdapter.notifyDataSetChanged();
                        this.owner.massAdapter.notifyDataSetChanged();
                        return unit;
                    }
                }
            default:
                DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
                Intrinsics.checkNotNull(documentSnapshot);
                Object object2 = documentSnapshot.toObject(WheelHub.class);
                // toObject returns null for a document that does not exist, so this check throws
                // NullPointerException in that case.
                Intrinsics.checkNotNull(object2);
                WheelHub wheelHub2 = (WheelHub) object2;
                int index = 0;
                if (!StringsKt.isBlank(wheelHub2.getMfg())) {
                    // Passing false as the second argument fills the AutoCompleteTextView without
                    // running its filter, so no dropdown opens.
                    this.owner.mfgField.setText(wheelHub2.getMfg(), false);
                }
                if (!StringsKt.isBlank(wheelHub2.getName())) {
                    this.owner.nameField.setText(wheelHub2.getName(), false);
                }
                if (!StringsKt.isBlank(wheelHub2.getWheelType())) {
                    this.owner.wheelTypeField.setText(wheelHub2.getWheelType(), false);
                }
                if (!StringsKt.isBlank(wheelHub2.getBrakeType())) {
                    this.owner.brakeTypeField.setText(wheelHub2.getBrakeType(), false);
                }
                if (!wheelHub2.getWidths().isEmpty()) {
                    // Widths are joined with ", " and no limit, so ["17", "19"] shows as "17, 19".
                    this.owner.widthField.setText(CollectionsKt.joinToString(wheelHub2.getWidths(), ", ", "", "", -1, "...", null), false);
                }
                if (wheelHub2.getMass() != 0.0f) {
                    this.owner.massField.setText(String.valueOf(wheelHub2.getMass()));
                }
                // sc is walked only for its length, while index reads the parallel scLeft and
                // scRight lists; these must each be at least as long as sc and hold integer text,
                // or get or parseInt throws.
                Iterator<String> it2 = wheelHub2.getSc().iterator();
                while (it2.hasNext()) {
                    int next = index + 1;
                    it2.next();
                    int parseInt = Integer.parseInt(wheelHub2.getScLeft().get(index));
                    // The chip is chosen by the total spoke count, so left "14" and right "14"
                    // give 28.
                    int parseInt2 = Integer.parseInt(wheelHub2.getScRight().get(index)) + parseInt;
                    // Check the chip that matches this spoke count in the front or rear group
                    if (Wheel.Companion.is2to1Lacing(Integer.parseInt(wheelHub2.getScLeft().get(index)),
                            Integer.parseInt(wheelHub2.getScRight().get(index)))) {
                        // indexOf returns -1 when the total is not in rearRange, and the following
                        // get then throws; otherwise the position in the range picks the chip id
                        // from rearChipIds.
                        int position = CollectionsKt.indexOf(this.owner.rearRange, parseInt2);
                        int intValue = ((Number) this.owner.rearChipIds.get(position)).intValue();
                        CheckableGroup group = this.owner.rearChips.checkableGroup;
                        MaterialCheckable checkable = (MaterialCheckable) group.checkables.get(intValue);
                        // The chip is looked up by its id, and onCheckedStateChanged runs only
                        // when a chip was found and checkInternal reports that its state changed.
                        if (checkable != null && group.checkInternal(checkable)) {
                            group.onCheckedStateChanged();
                        }
                    } else {
                        // Uses the same lookup as the rear branch, against frontRange,
                        // frontChipIds and the front chip group.
                        int position2 = CollectionsKt.indexOf(this.owner.frontRange, parseInt2);
                        int intValue2 = ((Number) this.owner.frontChipIds.get(position2)).intValue();
                        CheckableGroup group2 = this.owner.frontChips.checkableGroup;
                        MaterialCheckable checkable2 = (MaterialCheckable) group2.checkables.get(intValue2);
                        if (checkable2 != null && group2.checkInternal(checkable2)) {
                            group2.onCheckedStateChanged();
                        }
                    }
                    index = next;
                }
                return unit;
        }
    }

}
