/*
 * Builds a Material dialog for picking a hub from the Firestore "hubs" collection, limited to
 * front or rear hubs and to the beta or non-beta set. create() wires seven AutoCompleteTextView
 * dropdowns to adapters over shared option lists and then calls loadHubs. loadHubs resets every
 * list to its placeholder entry and hands the query result to DownloadCallback. searchHubs narrows
 * the same base query by each chosen index, reads only the local cache, and passes the results to
 * TaskCompleteListener. Index 0 of every list is a placeholder for no choice, and getCurrentPart
 * reads the hub at partIndex.
 */
package app.listeners;

import app.download.DownloadCallback;
import app.errors.FailureListener;
import app.firebase.FirebaseHelper;
import model.Hub;
import app.settings.SpokeSettings;
import app.calculator.listeners.SuccessTaskListener;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorvator.spokecalculator.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Source;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SpokeSelectDialog extends MaterialAlertDialogBuilder {
    public final boolean isFront;
    public final SelectType selectType;
    public final View view;
    public final ProgressBar spinner;
    public final AutoCompleteTextView brandField;
    public final AutoCompleteTextView wheelField;
    public final TextInputLayout spokeCountLayout;
    public final AutoCompleteTextView spokeTypeField;
    public final AutoCompleteTextView brakeField;
    public final AutoCompleteTextView spokeCountField;
    public final AutoCompleteTextView widthField;
    public final AutoCompleteTextView nameField;
    /**
     * Each option list holds a placeholder at index 0 and backs the adapter of the same name, so
     * the matching index counts from that placeholder and 0 means no filter.
     */
    public final ArrayList brandOptions;
    public final ArrayList wheelOptions;
    public final ArrayList spokeTypeOptions;
    public final ArrayList brakeOptions;
    public final ArrayList spokeCountOptions;
    public final ArrayList widthOptions;
    public final ArrayList nameOptions;
    /**
     * These are indices into the option lists above, and each must stay below its list's size,
     * because refreshViews and searchHubs pass them to get without a check.
     */
    public int brandIndex;
    public int wheelIndex;
    public int spokeTypeIndex;
    public int brakeIndex;
    public int scIndex;
    public int widthIndex;
    public final ArrayAdapter brandAdapter;
    public final ArrayAdapter wheelAdapter;
    public final ArrayAdapter spokeTypeAdapter;
    public final ArrayAdapter brakeAdapter;
    public final ArrayAdapter spokeCountAdapter;
    public final ArrayAdapter widthAdapter;
    public final ArrayAdapter nameAdapter;
    public final FirebaseFirestore firestore;
    /**
     * Runs parallel to nameOptions: partIndex indexes both, refreshViews shows
     * nameOptions.get(partIndex) and getCurrentPart returns parts.get(partIndex), so the two lists
     * must grow in step.
     */
    public final ArrayList parts;
    public int partIndex;
    /**
     * Other names for the same objects, as some callers use them.
     */
    public final View contentView;
    public final View dialogView;
    public final ArrayList hubs;
    public final ArrayList hubItems;
    public final ArrayList mfgItems;
    public final ArrayList wheelTypeItems;
    public final ArrayList spokeTypeItems;
    public final ArrayList brakeTypeItems;
    public final ArrayList scItems;
    public final ArrayList widthItems;
    public final ArrayList nameItems;

    public SpokeSelectDialog(Context context, boolean isFront, SelectType selectType) {
        super(context, R.style.ThemeOverlay_Material3_Dialog);
        this.isFront = isFront;
        this.selectType = selectType;
        // Inflated once with no parent; this same view is filled here and handed to setView in
        // create().
        View view = View.inflate(context, R.layout.dialog_hub_select, null);
        this.view = view;
        this.spinner = view.findViewById(R.id.loading_spinner);
        this.brandField = view.findViewById(R.id.hubMfgField);
        this.wheelField = view.findViewById(R.id.hubNameField);
        this.spokeCountLayout = view.findViewById(R.id.hubSpokeCountLayout);
        this.spokeTypeField = view.findViewById(R.id.hubTypeField);
        this.brakeField = view.findViewById(R.id.hubBrakeField);
        this.spokeCountField = view.findViewById(R.id.hubSpokeCountField);
        this.widthField = view.findViewById(R.id.hubWidthField);
        this.nameField = view.findViewById(R.id.hubFrontField);
        String none = context.getString(R.string.none);
        this.brandOptions = CollectionsKt.arrayListOf(none);
        this.wheelOptions = CollectionsKt.arrayListOf(none);
        this.spokeTypeOptions = CollectionsKt.arrayListOf(none);
        this.brakeOptions = CollectionsKt.arrayListOf(none);
        // The spoke count and name lists start with the spoke_count label instead of none.
        this.spokeCountOptions = CollectionsKt.arrayListOf(context.getString(R.string.spoke_count));
        this.widthOptions = CollectionsKt.arrayListOf(none);
        this.nameOptions = CollectionsKt.arrayListOf(context.getString(R.string.spoke_count));
        // An empty Hub fills slot 0 so that parts lines up with the placeholder in nameOptions.
        this.parts = CollectionsKt.arrayListOf(new Hub());
        this.brandAdapter = new ArrayAdapter(context, R.layout.item_list, brandOptions);
        this.wheelAdapter = new ArrayAdapter(context, R.layout.item_list, wheelOptions);
        this.spokeTypeAdapter = new ArrayAdapter(context, R.layout.item_list, spokeTypeOptions);
        this.brakeAdapter = new ArrayAdapter(context, R.layout.item_list, brakeOptions);
        this.spokeCountAdapter = new ArrayAdapter(context, R.layout.item_list, spokeCountOptions);
        this.widthAdapter = new ArrayAdapter(context, R.layout.item_list, widthOptions);
        this.nameAdapter = new ArrayAdapter(context, R.layout.item_list, nameOptions);
        this.firestore = FirebaseHelper.getFirestore();
        this.contentView = view;
        this.dialogView = view;
        // Because these aliases share the lists, clearing parts in loadHubs also empties hubs and
        // hubItems.
        this.hubs = parts;
        this.hubItems = parts;
        this.mfgItems = brandOptions;
        this.wheelTypeItems = wheelOptions;
        this.spokeTypeItems = spokeTypeOptions;
        this.brakeTypeItems = brakeOptions;
        this.scItems = spokeCountOptions;
        this.widthItems = widthOptions;
        this.nameItems = nameOptions;
    }

    @Override
    public final AlertDialog create() {
        boolean isFront = this.isFront;
        // The title names the first or the second part, depending on isFront.
        String firstPart = getContext().getString(isFront ? R.string.first_part : R.string.second_part);
        Intrinsics.checkNotNull(firstPart);
        ((TextView) view.findViewById(R.id.hubTitle)).setText(getContext().getString(R.string.select_hub_title, firstPart));
        // 8 is View.GONE; loadHubs shows the spinner again while its query runs.
        spinner.setVisibility(8);
        brandField.setText(getContext().getString(R.string.none), false);
        wheelField.setText(getContext().getString(R.string.none), false);
        spokeTypeField.setText(getContext().getString(R.string.none), false);
        brakeField.setText(getContext().getString(R.string.none), false);
        spokeCountField.setText(getContext().getString(R.string.spoke_count), false);
        widthField.setText(getContext().getString(R.string.none), false);
        nameField.setText(getContext().getString(R.string.spoke_count), false);

        brandField.setAdapter(brandAdapter);
        wheelField.setAdapter(wheelAdapter);
        spokeTypeField.setAdapter(spokeTypeAdapter);
        brakeField.setAdapter(brakeAdapter);
        spokeCountField.setAdapter(spokeCountAdapter);
        widthField.setAdapter(widthAdapter);
        nameField.setAdapter(nameAdapter);

        // Listener kinds follow field order: brand 0, wheel 1, spoke type 2, brake 3, spoke count
        // 4, width 5 and name 6.
        int i = 0;
        brandField.setOnItemClickListener(new ItemClickListener(this, i++));
        wheelField.setOnItemClickListener(new ItemClickListener(this, i++));
        spokeTypeField.setOnItemClickListener(new ItemClickListener(this, i++));
        brakeField.setOnItemClickListener(new ItemClickListener(this, i++));
        spokeCountField.setOnItemClickListener(new ItemClickListener(this, i++));
        widthField.setOnItemClickListener(new ItemClickListener(this, i++));
        nameField.setOnItemClickListener(new ItemClickListener(this, i));

        // The spoke count field is hidden for every select type except SELECT.
        if (selectType != SelectType.SELECT) {
            spokeCountLayout.setVisibility(8);
        }

        // Read from the cache when the hubs were fetched within the last hour and beta is off
        boolean useCache = System.currentTimeMillis() - (isFront ? SpokeSettings.hubTimeFront.getValue() : SpokeSettings.hubTimeRear.getValue()) <= 3600000L && !SpokeSettings.isBetaAvailable();
        // 3600000 ms is one hour. A stored time 1800000 ms ago gives 1800000 <= 3600000, so the
        // cache is used; otherwise Source.DEFAULT is used.
        loadHubs(useCache);

        // setView comes before super.create() so that the built dialog contains the inflated view.
        setView(view);
        setNegativeButton(getContext().getString(R.string.cancel), null);
        setNeutralButton(getContext().getString(R.string.clear_filters), null);
        return super.create();
    }

    /**
     * Stores scIndex - 1 on the hub at partIndex before returning it, undoing the placeholder
     * offset: scIndex 3 gives 2 and scIndex 0 gives -1. Each call mutates that Hub, and with
     * partIndex 0 the empty placeholder Hub is returned.
     */
    public final Hub getCurrentPart() {
        ((Hub) parts.get(partIndex)).setSelectedSpokeCount(scIndex - 1);
        return (Hub) parts.get(partIndex);
    }

    public final Hub getSelectedHub() {
        return getCurrentPart();
    }

    public final void populateViews(boolean resetSelection) {
        refreshViews(resetSelection);
    }

    public final void setLoading(boolean resetSelection) {
        // Has the same effect as populateViews: it only refreshes the views and does not touch the
        // spinner.
        refreshViews(resetSelection);
    }

    public final void applySelection(boolean filterByName) {
        searchHubs(filterByName);
    }

    /**
     * Notifies all seven adapters, then writes the text of each selected option back into its
     * field with filtering off.
     */
    public final void refreshViews(boolean resetSelection) {
        brandAdapter.notifyDataSetChanged();
        wheelAdapter.notifyDataSetChanged();
        spokeTypeAdapter.notifyDataSetChanged();
        brakeAdapter.notifyDataSetChanged();
        spokeCountAdapter.notifyDataSetChanged();
        widthAdapter.notifyDataSetChanged();
        nameAdapter.notifyDataSetChanged();

        // When a hub is chosen and a reset is asked for, the four attribute indices jump to 1, the
        // first real entry, which needs each of those lists to hold at least two entries; width
        // and spoke count keep their indices.
        if (partIndex > 0 && resetSelection) {
            brandIndex = 1;
            wheelIndex = 1;
            spokeTypeIndex = 1;
            brakeIndex = 1;
        }

        brandField.setText((CharSequence) brandOptions.get(brandIndex), false);
        wheelField.setText((CharSequence) wheelOptions.get(wheelIndex), false);
        spokeTypeField.setText((CharSequence) spokeTypeOptions.get(spokeTypeIndex), false);
        brakeField.setText((CharSequence) brakeOptions.get(brakeIndex), false);
        widthField.setText((CharSequence) widthOptions.get(widthIndex), false);
        nameField.setText((CharSequence) nameOptions.get(partIndex), false);
        spokeCountField.setText((CharSequence) spokeCountOptions.get(scIndex), false);
    }

    public final void loadHubs(boolean useCache) {
        // CACHE reads only the local Firestore cache; DEFAULT tries the server and falls back to
        // the cache when offline.
        Source source = useCache ? Source.CACHE : Source.DEFAULT;
        // The indices are zeroed along with the lists so that none can point past a freshly
        // emptied list.
        brandIndex = 0;
        wheelIndex = 0;
        spokeTypeIndex = 0;
        brakeIndex = 0;
        scIndex = 0;
        widthIndex = 0;
        partIndex = 0;

        // The lists are cleared in place rather than replaced, because the adapters and the alias
        // fields hold these same instances.
        brandOptions.clear();
        wheelOptions.clear();
        spokeTypeOptions.clear();
        brakeOptions.clear();
        spokeCountOptions.clear();
        widthOptions.clear();
        nameOptions.clear();
        parts.clear();

        String none = getContext().getString(R.string.none);
        brandOptions.add(none);
        wheelOptions.add(none);
        spokeTypeOptions.add(none);
        brakeOptions.add(none);
        spokeCountOptions.add(getContext().getString(R.string.spoke_count));
        widthOptions.add(none);
        nameOptions.add(getContext().getString(R.string.spoke_count));
        parts.add(new Hub());

        // Two new empty lists are handed to DownloadCallback along with the source and this
        // dialog.
        ArrayList downloadMetaData = new ArrayList();
        ArrayList downloadedItems = new ArrayList();
        spinner.setVisibility(0);
        Query query = firestore.collection("hubs").whereEqualTo("front", isFront);
        // DEMOTE always queries non-beta hubs; other types query beta hubs only when beta is
        // available.
        boolean searchBeta = selectType != SelectType.DEMOTE && SpokeSettings.isBetaAvailable();
        Query filteredQuery = query.whereEqualTo("beta", searchBeta);

        // Successful results reach DownloadCallback through SuccessTaskListener, and failures go
        // to FailureListener with kind 0.
        filteredQuery.get(source).addOnSuccessListener(new SuccessTaskListener(new DownloadCallback(source, this, downloadMetaData, downloadedItems, 1))).addOnFailureListener(new FailureListener(this, 0));
    }

    public final void searchHubs(boolean filterByName) {
        // Starts from the same front and beta conditions as loadHubs, so a search stays within the
        // set that was loaded.
        Query query = firestore.collection("hubs").whereEqualTo("front", isFront);
        boolean searchBeta = selectType != SelectType.DEMOTE && SpokeSettings.isBetaAvailable();
        Query filteredQuery = query.whereEqualTo("beta", searchBeta);

        // Apply filters based on current selections
        if (brandIndex != 0) {
            filteredQuery = filteredQuery.whereEqualTo("mfg", brandOptions.get(brandIndex));
        }
        if (wheelIndex != 0) {
            filteredQuery = filteredQuery.whereEqualTo("wheelType", wheelOptions.get(wheelIndex));
        }
        if (spokeTypeIndex != 0) {
            String selectedType = (String) spokeTypeOptions.get(spokeTypeIndex);
            // Spoke type labels map to stored codes: spoke_threesix matches JL, JS or SJ,
            // spoke_strong matches SLR, JS or SJ, and spoke_buty matches B. Any other label adds
            // no spoke type condition.
            if (Intrinsics.areEqual(selectedType, getContext().getString(R.string.spoke_threesix))) {
                filteredQuery = filteredQuery.whereIn(FieldPath.of("spokeType"), CollectionsKt.listOf("JL", "JS", "SJ"));
            } else if (Intrinsics.areEqual(selectedType, getContext().getString(R.string.spoke_strong))) {
                filteredQuery = filteredQuery.whereIn(FieldPath.of("spokeType"), CollectionsKt.listOf("SLR", "JS", "SJ"));
            } else if (Intrinsics.areEqual(selectedType, getContext().getString(R.string.spoke_buty))) {
                filteredQuery = filteredQuery.whereEqualTo("spokeType", "B");
            }
        }
        if (brakeIndex != 0) {
            filteredQuery = filteredQuery.whereEqualTo("brakeType", brakeOptions.get(brakeIndex));
        }
        // Firestore allows only one array-contains filter per query, so a chosen spoke count takes
        // precedence and width applies only when scIndex is 0. For example, scIndex 3 with
        // widthIndex 1 filters on sc alone.
        if (scIndex != 0) {
            filteredQuery = filteredQuery.whereArrayContains(FieldPath.of("sc"), spokeCountOptions.get(scIndex));
        } else if (widthIndex != 0) {
            filteredQuery = filteredQuery.whereArrayContains(FieldPath.of("widths"), widthOptions.get(widthIndex));
        }
        // The name condition uses the selected hub's own name from parts, and applies only when
        // filterByName is true and a real hub is selected.
        if (partIndex != 0 && filterByName) {
            filteredQuery = filteredQuery.whereEqualTo("name", ((Hub) parts.get(partIndex)).getName());
        }

        // Reads from the cache only, so the search runs over documents already fetched; the
        // completion listener receives filterByName.
        filteredQuery.get(Source.CACHE).addOnCompleteListener(new TaskCompleteListener(this, filterByName, 0));
    }

}
