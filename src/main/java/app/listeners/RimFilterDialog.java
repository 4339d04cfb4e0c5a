/*
 * Builds a dialog that narrows rims from the Firestore rims collection through nine dropdowns:
 * eight attribute filters and a rim name. Each dropdown has an ArrayList, an ArrayAdapter over
 * that same list and an index field, where index 0 is a placeholder meaning no filter. create
 * resets the views, wires the adapters and click listeners, then calls loadRims. loadRims empties
 * the lists and queries rims for EntryResultAction to collect. applyFilters later runs a narrower
 * cache-only query from the non-zero indexes, and refreshAdapters pushes list changes to the views
 * and shows the entry at each index.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvator.spokecalculator.R;
import app.calculator.listeners.SuccessTaskListener;
import kotlin.collections.CollectionsKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.download.EntryResultAction;
import app.firebase.FirebaseHelper;
import com.google.firebase.firestore.Source;
import com.google.firebase.firestore.Query;
import logging.Log2;
import app.model.Rim;
import app.settings.SpokeSettings;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

public final class RimFilterDialog extends MaterialAlertDialogBuilder {
   /**
    * Compared with PositionOption.DEMOTE: DEMOTE always queries non-beta rims, and any other value
    * follows SpokeSettings.isBetaAvailable().
    */
   public final PositionOption selectType;
   /**
    * True picks the front title and the front fetch time in create; false picks the rear ones.
    */
   public final boolean isNewMode;
   public final View rootView;
   public final ProgressBar spinner;
   public final AutoCompleteTextView mfgView;
   public final AutoCompleteTextView wheelTypeView;
   public final AutoCompleteTextView rimTypeView;
   public final AutoCompleteTextView brakeTypeView;
   public final AutoCompleteTextView diameterView;
   public final AutoCompleteTextView depthView;
   public final AutoCompleteTextView widthExternalView;
   public final AutoCompleteTextView widthInternalView;
   public final AutoCompleteTextView nameView;
   /**
    * Each adapter holds its list object directly, and the lists are final, so they can only be
    * cleared and refilled in place, which keeps the dropdowns bound.
    */
   public final ArrayList mfgItems;
   public final ArrayList wheelTypeItems;
   public final ArrayList rimTypeItems;
   public final ArrayList brakeTypeItems;
   public final ArrayList diameterItems;
   public final ArrayList depthItems;
   public final ArrayList widthExternalItems;
   public final ArrayList widthInternalItems;
   /**
    * Its placeholder reads all rims rather than not selected, and its index also selects from
    * rimItems.
    */
   public final ArrayList nameItems;
   /**
    * Holds Rim objects in step with nameItems. applyFilters reads rimItems at nameIndex while
    * refreshAdapters reads nameItems at the same index, so both lists start with a placeholder and
    * must stay aligned.
    */
   public final ArrayList rimItems;
   /** rimItems and rootView under the names some callers use. */
   public final ArrayList rims;
   public final View dialogView;
   public final ArrayAdapter mfgAdapter;
   public final ArrayAdapter wheelTypeAdapter;
   public final ArrayAdapter rimTypeAdapter;
   public final ArrayAdapter brakeTypeAdapter;
   public final ArrayAdapter diameterAdapter;
   public final ArrayAdapter depthAdapter;
   public final ArrayAdapter widthExternalAdapter;
   public final ArrayAdapter widthInternalAdapter;
   public final ArrayAdapter nameAdapter;
   public final FirebaseFirestore db;
   /**
    * Each index points into its matching list; 0 selects the placeholder and adds no condition to
    * the query.
    */
   public int mfgIndex;
   public int wheelTypeIndex;
   public int rimTypeIndex;
   public int brakeTypeIndex;
   public int diameterIndex;
   public int depthIndex;
   public int widthExternalIndex;
   public int widthInternalIndex;
   public int nameIndex;

   public RimFilterDialog(Context context, boolean isNewMode, PositionOption selectType) {
      super(context, 2132017515);
      this.isNewMode = isNewMode;
      this.selectType = selectType;
      this.rootView = View.inflate(context, R.layout.dialog_filter_rim, null);
      this.spinner = (ProgressBar)this.rootView.findViewById(R.id.filter_spinner);
      this.mfgView = (AutoCompleteTextView)this.rootView.findViewById(R.id.filter_mfg);
      this.wheelTypeView = (AutoCompleteTextView)this.rootView.findViewById(R.id.filter_wheel_type);
      this.rimTypeView = (AutoCompleteTextView)this.rootView.findViewById(R.id.filter_rim_type);
      this.brakeTypeView = (AutoCompleteTextView)this.rootView.findViewById(R.id.filter_brake_type);
      this.diameterView = (AutoCompleteTextView)this.rootView.findViewById(R.id.filter_diameter);
      this.depthView = (AutoCompleteTextView)this.rootView.findViewById(R.id.filter_depth);
      this.widthExternalView = (AutoCompleteTextView)this.rootView.findViewById(R.id.filter_width_external);
      this.widthInternalView = (AutoCompleteTextView)this.rootView.findViewById(R.id.filter_width_internal);
      this.nameView = (AutoCompleteTextView)this.rootView.findViewById(R.id.filter_rim);
      // Each list starts with one placeholder so that index 0 is valid before any rims arrive.
      this.mfgItems = CollectionsKt.arrayListOf(new String[]{context.getString(R.string.filter_not_selected)});
      this.wheelTypeItems = CollectionsKt.arrayListOf(new String[]{context.getString(R.string.filter_not_selected)});
      this.rimTypeItems = CollectionsKt.arrayListOf(new String[]{context.getString(R.string.filter_not_selected)});
      this.brakeTypeItems = CollectionsKt.arrayListOf(new String[]{context.getString(R.string.filter_not_selected)});
      this.diameterItems = CollectionsKt.arrayListOf(new String[]{context.getString(R.string.filter_not_selected)});
      this.depthItems = CollectionsKt.arrayListOf(new String[]{context.getString(R.string.filter_not_selected)});
      this.widthExternalItems = CollectionsKt.arrayListOf(new String[]{context.getString(R.string.filter_not_selected)});
      this.widthInternalItems = CollectionsKt.arrayListOf(new String[]{context.getString(R.string.filter_not_selected)});
      this.nameItems = CollectionsKt.arrayListOf(new String[]{context.getString(R.string.filter_rim_all)});
      // A blank Rim pairs with the all-rims name entry at index 0.
      this.rimItems = CollectionsKt.arrayListOf(new Rim[]{new Rim()});
      this.mfgAdapter = new ArrayAdapter(context, R.layout.dropdown_item, this.mfgItems);
      this.wheelTypeAdapter = new ArrayAdapter(context, R.layout.dropdown_item, this.wheelTypeItems);
      this.rimTypeAdapter = new ArrayAdapter(context, R.layout.dropdown_item, this.rimTypeItems);
      this.brakeTypeAdapter = new ArrayAdapter(context, R.layout.dropdown_item, this.brakeTypeItems);
      this.diameterAdapter = new ArrayAdapter(context, R.layout.dropdown_item, this.diameterItems);
      this.depthAdapter = new ArrayAdapter(context, R.layout.dropdown_item, this.depthItems);
      this.widthExternalAdapter = new ArrayAdapter(context, R.layout.dropdown_item, this.widthExternalItems);
      this.widthInternalAdapter = new ArrayAdapter(context, R.layout.dropdown_item, this.widthInternalItems);
      this.nameAdapter = new ArrayAdapter(context, R.layout.dropdown_item, this.nameItems);
      this.db = FirebaseHelper.getFirestore();
      this.rims = this.rimItems;
      this.dialogView = this.rootView;
   }

   @Override
   public AlertDialog create() {
      // The title string is formatted with this position word, so the title names front or rear.
      String position = this.getContext().getString(this.isNewMode ? R.string.position_front : R.string.position_rear);
      ((TextView)this.rootView.findViewById(R.id.filter_title)).setText(this.getContext().getString(R.string.filt_dlg_ttl, position));
      // Hides the spinner (8 is View.GONE) until loadRims shows it again.
      this.spinner.setVisibility(8);
      boolean useCache = false;
      String text = this.getContext().getString(R.string.filter_not_selected);
      // The false flag of setText keeps the dropdown from filtering or opening for this
      // programmatic text.
      this.mfgView.setText(text, false);
      text = this.getContext().getString(R.string.filter_not_selected);
      this.wheelTypeView.setText(text, false);
      text = this.getContext().getString(R.string.filter_not_selected);
      this.rimTypeView.setText(text, false);
      text = this.getContext().getString(R.string.filter_not_selected);
      this.brakeTypeView.setText(text, false);
      text = this.getContext().getString(R.string.filter_not_selected);
      this.diameterView.setText(text, false);
      text = this.getContext().getString(R.string.filter_not_selected);
      this.depthView.setText(text, false);
      text = this.getContext().getString(R.string.filter_not_selected);
      this.widthExternalView.setText(text, false);
      text = this.getContext().getString(R.string.filter_not_selected);
      this.widthInternalView.setText(text, false);
      text = this.getContext().getString(R.string.filter_rim_all);
      this.nameView.setText(text, false);
      this.mfgView.setAdapter(this.mfgAdapter);
      this.wheelTypeView.setAdapter(this.wheelTypeAdapter);
      this.rimTypeView.setAdapter(this.rimTypeAdapter);
      this.brakeTypeView.setAdapter(this.brakeTypeAdapter);
      this.diameterView.setAdapter(this.diameterAdapter);
      this.depthView.setAdapter(this.depthAdapter);
      this.widthExternalView.setAdapter(this.widthExternalAdapter);
      this.widthInternalView.setAdapter(this.widthInternalAdapter);
      this.nameView.setAdapter(this.nameAdapter);
      // Each listener gets its own number, 0 to 8, following the order of the dropdowns.
      this.mfgView.setOnItemClickListener(new FilterItemClickListener(this, 0));
      this.wheelTypeView.setOnItemClickListener(new FilterItemClickListener(this, 1));
      this.rimTypeView.setOnItemClickListener(new FilterItemClickListener(this, 2));
      this.brakeTypeView.setOnItemClickListener(new FilterItemClickListener(this, 3));
      this.diameterView.setOnItemClickListener(new FilterItemClickListener(this, 4));
      this.depthView.setOnItemClickListener(new FilterItemClickListener(this, 5));
      this.widthExternalView.setOnItemClickListener(new FilterItemClickListener(this, 6));
      this.widthInternalView.setOnItemClickListener(new FilterItemClickListener(this, 7));
      this.nameView.setOnItemClickListener(new FilterItemClickListener(this, 8));
      // Milliseconds since the fetch time saved for this position. Example: a time saved 30
      // minutes ago gives 1,800,000, inside the 3,600,000 window; a saved time of 0 gives a value
      // far past it and forces a non-cache read.
      long elapsed = System.currentTimeMillis();
      if (this.isNewMode) {
         elapsed -= SpokeSettings.rimTimeFront.getLong();
      } else {
         elapsed -= SpokeSettings.rimTimeRear.getLong();
      }

      // Rims fetched within the last hour are read from the cache, except for beta users
      if (elapsed <= 3600000L && !SpokeSettings.isBetaAvailable()) {
         useCache = true;
      }

      // Runs before setView and super.create, so the lists are reset and the query is started
      // while the dialog is built.
      this.loadRims(useCache);
      this.setView(this.rootView);
      this.setNegativeButton(this.getContext().getString(R.string.dlg_rim_filter), null);
      this.setNeutralButton(this.getContext().getString(R.string.clear_filters), null);
      return super.create();
   }

   /**
    * Has the same effect as refreshAdapters; setLoading below is another name for it as well.
    */
   public final void populateViews(boolean selectFirst) {
      this.refreshAdapters(selectFirst);
   }

   public final void setLoading(boolean selectFirst) {
      this.refreshAdapters(selectFirst);
   }

   /**
    * Notifies every adapter first so the dropdowns see the lists' current contents, then writes
    * each view's text from its list at its index.
    */
   public final void refreshAdapters(boolean selectFirst) {
      this.mfgAdapter.notifyDataSetChanged();
      this.wheelTypeAdapter.notifyDataSetChanged();
      this.rimTypeAdapter.notifyDataSetChanged();
      this.brakeTypeAdapter.notifyDataSetChanged();
      this.diameterAdapter.notifyDataSetChanged();
      this.depthAdapter.notifyDataSetChanged();
      this.widthExternalAdapter.notifyDataSetChanged();
      this.widthInternalAdapter.notifyDataSetChanged();
      this.nameAdapter.notifyDataSetChanged();
      // With a rim chosen, every filter shows its first real entry
      if (this.nameIndex > 0 && selectFirst) {
         // This needs at least two entries in each of the eight lists, or get(1) below throws
         // IndexOutOfBoundsException.
         this.mfgIndex = 1;
         this.wheelTypeIndex = 1;
         this.rimTypeIndex = 1;
         this.brakeTypeIndex = 1;
         this.diameterIndex = 1;
         this.depthIndex = 1;
         this.widthExternalIndex = 1;
         this.widthInternalIndex = 1;
      }

      // The casts assume every list entry is a CharSequence, and an index beyond its list's size
      // throws.
      Object item = this.mfgItems.get(this.mfgIndex);
      this.mfgView.setText((CharSequence)item, false);
      item = this.wheelTypeItems.get(this.wheelTypeIndex);
      this.wheelTypeView.setText((CharSequence)item, false);
      item = this.rimTypeItems.get(this.rimTypeIndex);
      this.rimTypeView.setText((CharSequence)item, false);
      item = this.brakeTypeItems.get(this.brakeTypeIndex);
      this.brakeTypeView.setText((CharSequence)item, false);
      item = this.diameterItems.get(this.diameterIndex);
      this.diameterView.setText((CharSequence)item, false);
      item = this.depthItems.get(this.depthIndex);
      this.depthView.setText((CharSequence)item, false);
      item = this.widthExternalItems.get(this.widthExternalIndex);
      this.widthExternalView.setText((CharSequence)item, false);
      item = this.widthInternalItems.get(this.widthInternalIndex);
      this.widthInternalView.setText((CharSequence)item, false);
      item = this.nameItems.get(this.nameIndex);
      this.nameView.setText((CharSequence)item, false);
   }

   /**
    * CACHE reads only the local Firestore cache, while DEFAULT tries the server and falls back to
    * the cache when offline.
    */
   public final void loadRims(boolean useCache) {
      Source source;
      if (useCache) {
         source = Source.CACHE;
      } else {
         source = Source.DEFAULT;
      }

      // All indexes and lists return to the single-placeholder state first, because any earlier
      // selection would point at entries that are about to be replaced.
      this.mfgIndex = 0;
      this.wheelTypeIndex = 0;
      this.rimTypeIndex = 0;
      this.brakeTypeIndex = 0;
      this.diameterIndex = 0;
      this.depthIndex = 0;
      this.widthExternalIndex = 0;
      this.widthInternalIndex = 0;
      this.nameIndex = 0;
      this.mfgItems.clear();
      this.wheelTypeItems.clear();
      this.rimTypeItems.clear();
      this.brakeTypeItems.clear();
      this.diameterItems.clear();
      this.depthItems.clear();
      this.widthExternalItems.clear();
      this.widthInternalItems.clear();
      this.nameItems.clear();
      this.rimItems.clear();
      this.mfgItems.add(this.getContext().getString(R.string.filter_not_selected));
      this.wheelTypeItems.add(this.getContext().getString(R.string.filter_not_selected));
      this.rimTypeItems.add(this.getContext().getString(R.string.filter_not_selected));
      this.brakeTypeItems.add(this.getContext().getString(R.string.filter_not_selected));
      this.diameterItems.add(this.getContext().getString(R.string.filter_not_selected));
      this.depthItems.add(this.getContext().getString(R.string.filter_not_selected));
      this.widthExternalItems.add(this.getContext().getString(R.string.filter_not_selected));
      this.widthInternalItems.add(this.getContext().getString(R.string.filter_not_selected));
      this.nameItems.add(this.getContext().getString(R.string.filter_rim_all));
      this.rimItems.add(new Rim());
      // Fresh lists that go only to EntryResultAction, which also receives the source and this
      // dialog.
      ArrayList docIds = new ArrayList();
      ArrayList docNames = new ArrayList();
      ArrayList docRims = new ArrayList();
      // 0 is View.VISIBLE, so the spinner shows while the query runs.
      this.spinner.setVisibility(0);
      Query query = this.db.collection("rims");
      PositionOption demote = PositionOption.DEMOTE;
      boolean beta;
      // DEMOTE forces beta to false; otherwise the flag follows the settings, so the query returns
      // only rims whose beta field equals it.
      if (this.selectType == demote) {
         beta = false;
      } else {
         beta = SpokeSettings.isBetaAvailable();
      }

      Task task = query.whereEqualTo("beta", beta).get(source);
      EntryResultAction action = new EntryResultAction(source, this, docIds, docNames, docRims);
      // Success runs the action through SuccessTaskListener; failure goes to FilterFailureListener
      // with 0, whereas applyFilters passes 1.
      task.addOnSuccessListener(new SuccessTaskListener(action)).addOnFailureListener(new FilterFailureListener(this, 0));
   }

   /**
    * byName decides whether a chosen rim name is added as a condition, and it is passed on to
    * TaskCompleteListener along with the results.
    */
   public final void applyFilters(boolean byName) {
      Log2.INSTANCE.log("result rims db.get() from update");
      Query query = this.db.collection("rims");
      PositionOption demote = PositionOption.DEMOTE;
      // Uses the same beta rule as loadRims, so the filtered query stays inside the set that
      // loadRims fetched.
      boolean beta = false;
      if (this.selectType != demote) {
         beta = SpokeSettings.isBetaAvailable();
      }

      query = query.whereEqualTo("beta", beta);
      // Each non-zero index adds one equality condition. Example: mfgIndex 2 and diameterIndex 1
      // with the rest 0 give beta == flag, mfg == mfgItems[2] and diameter == diameterItems[1].
      if (this.mfgIndex != 0) {
         query = query.whereEqualTo("mfg", this.mfgItems.get(this.mfgIndex));
      }

      if (this.wheelTypeIndex != 0) {
         query = query.whereEqualTo("wheelType", this.wheelTypeItems.get(this.wheelTypeIndex));
      }

      if (this.rimTypeIndex != 0) {
         query = query.whereEqualTo("rimType", this.rimTypeItems.get(this.rimTypeIndex));
      }

      if (this.brakeTypeIndex != 0) {
         query = query.whereEqualTo("brakeType", this.brakeTypeItems.get(this.brakeTypeIndex));
      }

      if (this.diameterIndex != 0) {
         // Diameter is matched as its text, unlike the three numeric fields below.
         query = query.whereEqualTo("diameter", this.diameterItems.get(this.diameterIndex));
      }

      Object item;
      if (this.depthIndex != 0) {
         item = this.depthItems.get(this.depthIndex);
         // Depth and width entries are stored as text, so a selected entry at a non-zero index
         // must parse as a number or parseFloat throws NumberFormatException. The parsed float
         // is compared numerically against the stored field.
         query = query.whereEqualTo("depth", Float.parseFloat((String)item));
      }

      if (this.widthExternalIndex != 0) {
         item = this.widthExternalItems.get(this.widthExternalIndex);
         query = query.whereEqualTo("widthExternal", Float.parseFloat((String)item));
      }

      if (this.widthInternalIndex != 0) {
         item = this.widthInternalItems.get(this.widthInternalIndex);
         query = query.whereEqualTo("widthInternal", Float.parseFloat((String)item));
      }

      if (this.nameIndex != 0 && byName) {
         // The rim name comes from rimItems rather than nameItems, at the same index.
         query = query.whereEqualTo("name", ((Rim)this.rimItems.get(this.nameIndex)).getName());
      }

      // Reads only the cache, so filtering works on documents an earlier fetch stored locally and
      // never contacts the server.
      Task task = query.get(Source.CACHE);
      // Both listeners get 1, where loadRims uses 0 for its failure listener.
      TaskCompleteListener completeListener = new TaskCompleteListener(this, byName, 1);
      task = task.addOnCompleteListener(completeListener);
      FilterFailureListener failureListener = new FilterFailureListener(this, 1);
      task.addOnFailureListener(failureListener);
   }
}
