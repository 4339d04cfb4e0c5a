/*
 * Rebuilds a selection dialog's drop-down option lists from the result of a Firestore query once
 * the query task completes. Kind 0 fills a SpokeSelectDialog from Hub documents, and any other
 * kind fills a RimFilterDialog from Rim documents. Both paths collect each document's non-blank
 * field values into fresh option lists through StringUtils, map every old selection onto the new
 * lists by its label, replace the dialog's list contents in place, and then call populateViews
 * with the refresh flag. The dialog's hubs or rims list is rebuilt in step with its name list, so
 * a name position also indexes the matching model object.
 */
package app.listeners;

import com.dorvator.spokecalculator.R;
import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.model.Rim;
import model.Hub;
import util.StringUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;



public final class TaskCompleteListener implements OnCompleteListener {
    /**
     * A kind of 0 treats owner as a SpokeSelectDialog, and any other value treats it as a
     * RimFilterDialog. If kind and owner type do not match, the cast in onComplete throws
     * ClassCastException.
     */
    public final int kind;
    /**
     * Passed unchanged to the dialog's populateViews after all lists and indices have been
     * rebuilt.
     */
    public final boolean refresh;
    public final MaterialAlertDialogBuilder owner;

    public TaskCompleteListener(MaterialAlertDialogBuilder owner, boolean refresh, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public final void onComplete(Task task) {
        int kind = this.kind;
        boolean refresh = this.refresh;
        MaterialAlertDialogBuilder owner = this.owner;
        switch (kind) {
            case 0: {
                SpokeSelectDialog spokeSelectDialog = (SpokeSelectDialog) owner;
                Intrinsics.checkNotNullParameter(spokeSelectDialog, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                // A failed query returns without touching the dialog, so its lists and indices
                // keep their previous values.
                if (task.isSuccessful()) {
                    // Every option list starts with a placeholder at index 0 (R.string.none, or
                    // R.string.spoke_count for the sc and name lists). Index 0 is therefore the
                    // fallback whenever an old choice is no longer offered.
                    List mfgOptions = CollectionsKt.mutableListOf(new String[]{spokeSelectDialog.getContext().getString(R.string.none)});
                    List wheelTypeOptions = CollectionsKt.mutableListOf(new String[]{spokeSelectDialog.getContext().getString(R.string.none)});
                    List spokeTypeOptions = CollectionsKt.mutableListOf(new String[]{spokeSelectDialog.getContext().getString(R.string.none)});
                    List brakeTypeOptions = CollectionsKt.mutableListOf(new String[]{spokeSelectDialog.getContext().getString(R.string.none)});
                    List scOptions = CollectionsKt.mutableListOf(new String[]{spokeSelectDialog.getContext().getString(R.string.spoke_count)});
                    // scValues and widthValues gather raw values from every hub. They become
                    // option entries only after the loop, once they have been sorted.
                    List scValues = new ArrayList();
                    List widthOptions = CollectionsKt.mutableListOf(new String[]{spokeSelectDialog.getContext().getString(R.string.none)});
                    List widthValues = new ArrayList();
                    List nameOptions = CollectionsKt.mutableListOf(new String[]{spokeSelectDialog.getContext().getString(R.string.spoke_count)});
                    List hubs = spokeSelectDialog.hubs;
                    // hubs is refilled alongside nameOptions. The blank Hub at index 0 matches the
                    // name placeholder, and each document then adds exactly one hub and one name,
                    // so hubs.get(i) belongs to nameOptions.get(i).
                    hubs.clear();
                    hubs.add(new Hub());
                    QuerySnapshot querySnapshot = (QuerySnapshot) task.getResult();
                    // A null result skips the loop, leaving only the placeholders and the blank
                    // hub. Most old selections then fall back to 0 below.
                    if (querySnapshot != null) {
                        Iterator it = querySnapshot.iterator();
                        while (true) {
                            Iterator cursor = it;
                            if (!cursor.hasNext()) {
                                break;
                            }
                            QueryDocumentSnapshot document = (QueryDocumentSnapshot) cursor.next();
                            Intrinsics.checkNotNull(document);
                            Object hubObject = document.toObject(Hub.class);
                            Intrinsics.checkNotNullExpressionValue(hubObject, "toObject(T::class.java)");
                            Hub wheelHub = (Hub) hubObject;
                            String id = document.getId();
                            Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
                            // Each Hub carries the Firestore document id, which is taken from the
                            // snapshot after the data has been mapped.
                            wheelHub.setID(id);
                            // A blank field adds no option. For example, a hub with a blank
                            // manufacturer contributes no brand entry but still gets a name entry
                            // below.
                            if (!StringsKt.isBlank(wheelHub.getMfg())) {
                                StringUtils.addItem(wheelHub.getMfg(), mfgOptions);
                            }
                            if (!StringsKt.isBlank(wheelHub.getWheelType())) {
                                StringUtils.addItem(wheelHub.getWheelType(), wheelTypeOptions);
                            }
                            if (!StringsKt.isBlank(wheelHub.getSpokeType())) {
                                Context context = spokeSelectDialog.getContext();
                                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                                // Spoke types go through addSpokeType, which also needs the
                                // dialog's Context, instead of through addItem like the other text
                                // fields.
                                StringUtils.addSpokeType(spokeTypeOptions, context, wheelHub.getSpokeType());
                            }
                            if (!StringsKt.isBlank(wheelHub.getBrakeType())) {
                                StringUtils.addItem(wheelHub.getBrakeType(), brakeTypeOptions);
                            }
                            // Sc and widths are lists on the hub. Non-empty ones are merged into
                            // the raw value lists that are sorted after the loop.
                            if (!wheelHub.getSc().isEmpty()) {
                                StringUtils.addScValues(scValues, wheelHub.getSc());
                            }
                            if (!wheelHub.getWidths().isEmpty()) {
                                StringUtils.addWidths(widthValues, wheelHub.getWidths());
                            }
                            // Every hub adds a name entry, whatever its fields hold, which keeps
                            // nameOptions aligned with hubs. For example, mfg "A" and name "B"
                            // give the entry "A - B".
                            nameOptions.add(wheelHub.getMfg() + " - " + wheelHub.getName());
                            hubs.add(wheelHub);
                        }
                    }
                    // Both value lists are sorted before their option lists are built, so
                    // the options follow the order it leaves.
                    CollectionsKt.sort(scValues);
                    CollectionsKt.sort(widthValues);
                    StringUtils.setScItems(scOptions, scValues);
                    StringUtils.setItems(widthOptions, widthValues);
                    // Carry each previous selection over to the new option lists, falling back to the first entry.
                    int mfgIndex = spokeSelectDialog.brandIndex;
                    List mfgItems = spokeSelectDialog.mfgItems;
                    // The old label is read at the old index and then looked up in the new list.
                    // For example, old items [None, A, B] with index 2 read "B"; new options
                    // [None, B, C] give 1. If "B" is missing, indexOf returns -1 and the index
                    // falls back to 0. The stored index must be valid for the current items list,
                    // or get throws IndexOutOfBoundsException.
                    int newMfgIndex = mfgOptions.indexOf(mfgItems.get(mfgIndex));
                    // The raw -1 written here is overwritten by the clamped value that follows, so
                    // only an index of 0 or more survives. Each later field repeats this pattern.
                    spokeSelectDialog.brandIndex = newMfgIndex;
                    if (newMfgIndex < 0) {
                        newMfgIndex = 0;
                    }
                    spokeSelectDialog.brandIndex = newMfgIndex;
                    int wheelTypeIndex = spokeSelectDialog.wheelIndex;
                    List wheelTypeItems = spokeSelectDialog.wheelTypeItems;
                    int newWheelTypeIndex = wheelTypeOptions.indexOf(wheelTypeItems.get(wheelTypeIndex));
                    spokeSelectDialog.wheelIndex = newWheelTypeIndex;
                    if (newWheelTypeIndex < 0) {
                        newWheelTypeIndex = 0;
                    }
                    spokeSelectDialog.wheelIndex = newWheelTypeIndex;
                    int spokeTypeIndex = spokeSelectDialog.spokeTypeIndex;
                    List spokeTypeItems = spokeSelectDialog.spokeTypeItems;
                    int newSpokeTypeIndex = spokeTypeOptions.indexOf(spokeTypeItems.get(spokeTypeIndex));
                    spokeSelectDialog.spokeTypeIndex = newSpokeTypeIndex;
                    if (newSpokeTypeIndex < 0) {
                        newSpokeTypeIndex = 0;
                    }
                    spokeSelectDialog.spokeTypeIndex = newSpokeTypeIndex;
                    int brakeTypeIndex = spokeSelectDialog.brakeIndex;
                    List brakeTypeItems = spokeSelectDialog.brakeTypeItems;
                    int newBrakeTypeIndex = brakeTypeOptions.indexOf(brakeTypeItems.get(brakeTypeIndex));
                    spokeSelectDialog.brakeIndex = newBrakeTypeIndex;
                    if (newBrakeTypeIndex < 0) {
                        newBrakeTypeIndex = 0;
                    }
                    spokeSelectDialog.brakeIndex = newBrakeTypeIndex;
                    List scItems = spokeSelectDialog.scItems;
                    // Index 1 is the first entry after the placeholder, so a single available
                    // value is selected outright. In this case the previous scIndex is ignored
                    // rather than matched by label.
                    if (scValues.size() == 1) {
                        // Only one value exists, so select it directly.
                        spokeSelectDialog.scIndex = 1;
                    } else {
                        int newScIndex = scOptions.indexOf(scItems.get(spokeSelectDialog.scIndex));
                        spokeSelectDialog.scIndex = newScIndex;
                        if (newScIndex < 0) {
                            newScIndex = 0;
                        }
                        spokeSelectDialog.scIndex = newScIndex;
                    }
                    int widthIndex = spokeSelectDialog.widthIndex;
                    List widthItems = spokeSelectDialog.widthItems;
                    int newWidthIndex = widthOptions.indexOf(widthItems.get(widthIndex));
                    spokeSelectDialog.widthIndex = newWidthIndex;
                    if (newWidthIndex < 0) {
                        newWidthIndex = 0;
                    }
                    spokeSelectDialog.widthIndex = newWidthIndex;
                    int nameIndex = spokeSelectDialog.partIndex;
                    List nameItems = spokeSelectDialog.nameItems;
                    int newNameIndex = nameOptions.indexOf(nameItems.get(nameIndex));
                    spokeSelectDialog.partIndex = newNameIndex;
                    // This is the same lookup and fallback to 0, written as one conditional. A
                    // missing name returns to the spoke_count placeholder.
                    spokeSelectDialog.partIndex = newNameIndex >= 0 ? newNameIndex : 0;
                    // The lists are cleared only after every lookup, because those lookups read
                    // the old labels from them. The dialog keeps the same list objects; only their
                    // contents are replaced.
                    mfgItems.clear();
                    wheelTypeItems.clear();
                    spokeTypeItems.clear();
                    brakeTypeItems.clear();
                    scItems.clear();
                    widthItems.clear();
                    nameItems.clear();
                    mfgItems.addAll(mfgOptions);
                    wheelTypeItems.addAll(wheelTypeOptions);
                    spokeTypeItems.addAll(spokeTypeOptions);
                    brakeTypeItems.addAll(brakeTypeOptions);
                    scItems.addAll(scOptions);
                    widthItems.addAll(widthOptions);
                    nameItems.addAll(nameOptions);
                    // populateViews runs last, once every list and every index agree with each
                    // other.
                    spokeSelectDialog.populateViews(refresh);
                    return;
                }
                return;
            }
            default: {
                // This rim path follows the same steps as the hub path, applied to RimFilterDialog
                // fields.
                RimFilterDialog rimFilterDialog = (RimFilterDialog) owner;
                Intrinsics.checkNotNullParameter(rimFilterDialog, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    // The placeholder rule matches the hub path; here only the name list starts
                    // with R.string.spoke_count.
                    List mfgOptions = CollectionsKt.mutableListOf(new String[]{rimFilterDialog.getContext().getString(R.string.none)});
                    List wheelTypeOptions = CollectionsKt.mutableListOf(new String[]{rimFilterDialog.getContext().getString(R.string.none)});
                    List rimTypeOptions = CollectionsKt.mutableListOf(new String[]{rimFilterDialog.getContext().getString(R.string.none)});
                    List brakeTypeOptions = CollectionsKt.mutableListOf(new String[]{rimFilterDialog.getContext().getString(R.string.none)});
                    List diameterOptions = CollectionsKt.mutableListOf(new String[]{rimFilterDialog.getContext().getString(R.string.none)});
                    List depthOptions = CollectionsKt.mutableListOf(new String[]{rimFilterDialog.getContext().getString(R.string.none)});
                    List widthExternalOptions = CollectionsKt.mutableListOf(new String[]{rimFilterDialog.getContext().getString(R.string.none)});
                    List widthInternalOptions = CollectionsKt.mutableListOf(new String[]{rimFilterDialog.getContext().getString(R.string.none)});
                    List nameOptions = CollectionsKt.mutableListOf(new String[]{rimFilterDialog.getContext().getString(R.string.spoke_count)});
                    // rims mirrors hubs: a blank Rim at 0, then one Rim per document in the same
                    // order as nameOptions.
                    List rims = rimFilterDialog.rims;
                    rims.clear();
                    rims.add(new Rim());
                    QuerySnapshot querySnapshot = (QuerySnapshot) task.getResult();
                    if (querySnapshot != null) {
                        Iterator it = querySnapshot.iterator();
                        while (true) {
                            Iterator cursor = it;
                            if (!cursor.hasNext()) {
                                break;
                            }
                            QueryDocumentSnapshot document = (QueryDocumentSnapshot) cursor.next();
                            Intrinsics.checkNotNull(document);
                            Object rimObject = document.toObject(Rim.class);
                            Intrinsics.checkNotNullExpressionValue(rimObject, "toObject(T::class.java)");
                            Rim rim = (Rim) rimObject;
                            String id = document.getId();
                            Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
                            rim.setID(id);
                            if (!StringsKt.isBlank(rim.getMfg())) {
                                StringUtils.addItem(rim.getMfg(), mfgOptions);
                            }
                            if (!StringsKt.isBlank(rim.getWheelType())) {
                                StringUtils.addItem(rim.getWheelType(), wheelTypeOptions);
                            }
                            if (!StringsKt.isBlank(rim.getRimType())) {
                                StringUtils.addItem(rim.getRimType(), rimTypeOptions);
                            }
                            if (!StringsKt.isBlank(rim.getBrakeType())) {
                                StringUtils.addItem(rim.getBrakeType(), brakeTypeOptions);
                            }
                            if (!StringsKt.isBlank(rim.getDiameter())) {
                                StringUtils.addItem(rim.getDiameter(), diameterOptions);
                            }
                            // Numeric fields are offered only when they are greater than zero, and
                            // they are turned into text with String.valueOf. For example, 25.0f
                            // becomes "25.0". Carry-over later matches on that text, so the
                            // formatting has to stay identical between loads.
                            if (rim.getDepth() > 0.0f) {
                                StringUtils.addItem(String.valueOf(rim.getDepth()), depthOptions);
                            }
                            if (rim.getWidthExternal() > 0.0f) {
                                StringUtils.addItem(String.valueOf(rim.getWidthExternal()), widthExternalOptions);
                            }
                            if (rim.getWidthInternal() > 0.0f) {
                                StringUtils.addItem(String.valueOf(rim.getWidthInternal()), widthInternalOptions);
                            }
                            // As with hubs, each rim adds a name entry even when its parts are
                            // blank, which keeps nameOptions aligned with rims.
                            nameOptions.add(rim.getMfg() + " - " + rim.getName());
                            rims.add(rim);
                        }
                    }
                    // Carry each previous selection over to the new option lists, falling back to the first entry.
                    int mfgIndex = rimFilterDialog.mfgIndex;
                    List mfgItems = rimFilterDialog.mfgItems;
                    // Unlike the hub path, nothing here is sorted, so the options stay in whatever
                    // order StringUtils.addItem leaves them as documents arrive. Each field uses
                    // the same scheme: read the old label, find it with indexOf, fall back to 0.
                    int newMfgIndex = mfgOptions.indexOf(mfgItems.get(mfgIndex));
                    rimFilterDialog.mfgIndex = newMfgIndex;
                    if (newMfgIndex < 0) {
                        newMfgIndex = 0;
                    }
                    rimFilterDialog.mfgIndex = newMfgIndex;
                    int wheelTypeIndex = rimFilterDialog.wheelTypeIndex;
                    List wheelTypeItems = rimFilterDialog.wheelTypeItems;
                    int newWheelTypeIndex = wheelTypeOptions.indexOf(wheelTypeItems.get(wheelTypeIndex));
                    rimFilterDialog.wheelTypeIndex = newWheelTypeIndex;
                    if (newWheelTypeIndex < 0) {
                        newWheelTypeIndex = 0;
                    }
                    rimFilterDialog.wheelTypeIndex = newWheelTypeIndex;
                    int rimTypeIndex = rimFilterDialog.rimTypeIndex;
                    List rimTypeItems = rimFilterDialog.rimTypeItems;
                    int newRimTypeIndex = rimTypeOptions.indexOf(rimTypeItems.get(rimTypeIndex));
                    rimFilterDialog.rimTypeIndex = newRimTypeIndex;
                    if (newRimTypeIndex < 0) {
                        newRimTypeIndex = 0;
                    }
                    rimFilterDialog.rimTypeIndex = newRimTypeIndex;
                    int brakeTypeIndex = rimFilterDialog.brakeTypeIndex;
                    List brakeTypeItems = rimFilterDialog.brakeTypeItems;
                    int newBrakeTypeIndex = brakeTypeOptions.indexOf(brakeTypeItems.get(brakeTypeIndex));
                    rimFilterDialog.brakeTypeIndex = newBrakeTypeIndex;
                    if (newBrakeTypeIndex < 0) {
                        newBrakeTypeIndex = 0;
                    }
                    rimFilterDialog.brakeTypeIndex = newBrakeTypeIndex;
                    int diameterIndex = rimFilterDialog.diameterIndex;
                    List diameterItems = rimFilterDialog.diameterItems;
                    int newDiameterIndex = diameterOptions.indexOf(diameterItems.get(diameterIndex));
                    rimFilterDialog.diameterIndex = newDiameterIndex;
                    if (newDiameterIndex < 0) {
                        newDiameterIndex = 0;
                    }
                    rimFilterDialog.diameterIndex = newDiameterIndex;
                    int depthIndex = rimFilterDialog.depthIndex;
                    List depthItems = rimFilterDialog.depthItems;
                    int newDepthIndex = depthOptions.indexOf(depthItems.get(depthIndex));
                    rimFilterDialog.depthIndex = newDepthIndex;
                    if (newDepthIndex < 0) {
                        newDepthIndex = 0;
                    }
                    rimFilterDialog.depthIndex = newDepthIndex;
                    int widthExternalIndex = rimFilterDialog.widthExternalIndex;
                    List widthExternalItems = rimFilterDialog.widthExternalItems;
                    int newWidthExternalIndex = widthExternalOptions.indexOf(widthExternalItems.get(widthExternalIndex));
                    rimFilterDialog.widthExternalIndex = newWidthExternalIndex;
                    if (newWidthExternalIndex < 0) {
                        newWidthExternalIndex = 0;
                    }
                    rimFilterDialog.widthExternalIndex = newWidthExternalIndex;
                    int widthInternalIndex = rimFilterDialog.widthInternalIndex;
                    List widthInternalItems = rimFilterDialog.widthInternalItems;
                    int newWidthInternalIndex = widthInternalOptions.indexOf(widthInternalItems.get(widthInternalIndex));
                    rimFilterDialog.widthInternalIndex = newWidthInternalIndex;
                    if (newWidthInternalIndex < 0) {
                        newWidthInternalIndex = 0;
                    }
                    rimFilterDialog.widthInternalIndex = newWidthInternalIndex;
                    int nameIndex = rimFilterDialog.nameIndex;
                    List nameItems = rimFilterDialog.nameItems;
                    int newNameIndex = nameOptions.indexOf(nameItems.get(nameIndex));
                    rimFilterDialog.nameIndex = newNameIndex;
                    // A missing name falls back to the spoke_count placeholder at index 0.
                    rimFilterDialog.nameIndex = newNameIndex >= 0 ? newNameIndex : 0;
                    // The lists are cleared only after all nine lookups have read their old
                    // labels.
                    mfgItems.clear();
                    wheelTypeItems.clear();
                    rimTypeItems.clear();
                    brakeTypeItems.clear();
                    diameterItems.clear();
                    depthItems.clear();
                    widthExternalItems.clear();
                    widthInternalItems.clear();
                    nameItems.clear();
                    mfgItems.addAll(mfgOptions);
                    wheelTypeItems.addAll(wheelTypeOptions);
                    rimTypeItems.addAll(rimTypeOptions);
                    brakeTypeItems.addAll(brakeTypeOptions);
                    diameterItems.addAll(diameterOptions);
                    depthItems.addAll(depthOptions);
                    widthExternalItems.addAll(widthExternalOptions);
                    widthInternalItems.addAll(widthInternalOptions);
                    nameItems.addAll(nameOptions);
                    // This runs after all nine lists and indices are rebuilt, passing the refresh
                    // flag through.
                    rimFilterDialog.populateViews(refresh);
                    return;
                }
                return;
            }
        }
    }
}
