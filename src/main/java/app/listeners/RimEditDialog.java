/*
 * Builds a material alert dialog with a form for one rim of the front or rear wheel, each field
 * offering suggestions. The constructor inflates the form, finds its fields and pairs each with an
 * empty list wrapped by an ArrayAdapter; create() then binds the adapters, hooks one shared change
 * handler to the fields and starts a Firestore read of the rims collection whose result goes to
 * RimResultHandler. The mode sets how the rim key is formed, typed into the code field or, in
 * UPLOAD mode, built from other fields, and isKeyUnique checks that key against names.
 */
package app.listeners;

import app.calculator.listeners.SuccessTaskListener;
import app.firebase.FirebaseHelper;
import com.dorvator.spokecalculator.R;
import listeners.FailureListenerAdapter;
import app.model.Rim;
import app.ui.binding.DispatchLambda;
import widgets.TextWatcherAdapter;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorvator.spokecalculator.features.shared.views.AutoCompleteTextViewInstant;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.jvm.functions.Function1;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.Source;

import java.util.ArrayList;

public final class RimEditDialog extends MaterialAlertDialogBuilder {

	public final Rim rim;
	public final RimEditMode mode;
	public final boolean front;
	/**
	 * Index into names of the rim picked for deleteSelected; it must be within the size of names
	 * when that method runs.
	 */
	public int selectedIndex;
	/**
	 * Revision suffix of the generated upload key, starting at 1.
	 */
	public int revision;
	public final View contentView;
	public final TextView title;
	public final TextInputLayout inputLayout;
	public final AutoCompleteTextViewInstant codeField;
	public final AutoCompleteTextViewInstant manufacturerField;
	public final AutoCompleteTextViewInstant rimNameField;
	public final AutoCompleteTextViewInstant wheelTypeField;
	public final AutoCompleteTextViewInstant rimTypeField;
	public final AutoCompleteTextViewInstant brakeTypeField;
	public final AutoCompleteTextViewInstant diameterField;
	public final AutoCompleteTextViewInstant depthField;
	public final AutoCompleteTextViewInstant widthExternalField;
	public final AutoCompleteTextViewInstant widthInternalField;
	public final AutoCompleteTextViewInstant massField;
	/**
	 * Document keys the code field suggests; isKeyUnique and deleteSelected also read this list,
	 * and selectedIndex indexes into it.
	 */
	public final ArrayList names;
	public final ArrayList manufacturers;
	public final ArrayList rimNames;
	public final ArrayList wheelTypes;
	public final ArrayList rimTypes;
	public final ArrayList brakeTypes;
	public final ArrayList diameters;
	public final ArrayList depths;
	public final ArrayList widthsExternal;
	public final ArrayList widthsInternal;
	public final ArrayList masses;
	public final ArrayAdapter nameAdapter;
	public final ArrayAdapter manufacturerAdapter;
	public final ArrayAdapter rimNameAdapter;
	public final ArrayAdapter wheelTypeAdapter;
	public final ArrayAdapter rimTypeAdapter;
	public final ArrayAdapter brakeTypeAdapter;
	public final ArrayAdapter diameterAdapter;
	public final ArrayAdapter depthAdapter;
	public final ArrayAdapter widthExternalAdapter;
	public final ArrayAdapter widthInternalAdapter;
	public final ArrayAdapter massAdapter;
	public Function1<? super Boolean, kotlin.Unit> callback;
	public final FirebaseFirestore firestore;
	/** rim and front under the names some callers use. */
	public final Rim saveListener;
	public final boolean isFront;

	public RimEditDialog(Context context, boolean front, Rim rim, RimEditMode mode) {
		super(context, 2132017515);
		this.front = front;
		this.rim = rim;
		this.saveListener = rim;
		this.isFront = front;
		this.mode = mode;
		revision = 1;
		// Inflated with no parent, so every field below is looked up on contentView, which
		// create() later sets as the dialog's view.
		contentView = View.inflate(context, 2131492918, null);
		title = (TextView) contentView.findViewById(2131297009);
		inputLayout = (TextInputLayout) contentView.findViewById(2131296800);
		codeField = (AutoCompleteTextViewInstant) contentView.findViewById(2131296799);
		manufacturerField = (AutoCompleteTextViewInstant) contentView.findViewById(2131296806);
		rimNameField = (AutoCompleteTextViewInstant) contentView.findViewById(2131296807);
		wheelTypeField = (AutoCompleteTextViewInstant) contentView.findViewById(2131296811);
		rimTypeField = (AutoCompleteTextViewInstant) contentView.findViewById(2131296809);
		brakeTypeField = (AutoCompleteTextViewInstant) contentView.findViewById(2131296792);
		diameterField = (AutoCompleteTextViewInstant) contentView.findViewById(2131296796);
		depthField = (AutoCompleteTextViewInstant) contentView.findViewById(2131296794);
		widthExternalField = (AutoCompleteTextViewInstant) contentView.findViewById(2131296813);
		widthInternalField = (AutoCompleteTextViewInstant) contentView.findViewById(2131296815);
		massField = (AutoCompleteTextViewInstant) contentView.findViewById(2131296802);
		names = new ArrayList<>();
		manufacturers = new ArrayList<>();
		rimNames = new ArrayList<>();
		wheelTypes = new ArrayList<>();
		rimTypes = new ArrayList<>();
		brakeTypes = new ArrayList<>();
		diameters = new ArrayList<>();
		depths = new ArrayList<>();
		widthsExternal = new ArrayList<>();
		widthsInternal = new ArrayList<>();
		masses = new ArrayList<>();
		// Each adapter is backed by the list created just above, so entries added to a list become
		// that field's suggestions once the adapter is notified.
		nameAdapter = new ArrayAdapter<>(context, 2131492952, names);
		manufacturerAdapter = new ArrayAdapter<>(context, 2131492952, manufacturers);
		rimNameAdapter = new ArrayAdapter<>(context, 2131492952, rimNames);
		wheelTypeAdapter = new ArrayAdapter<>(context, 2131492952, wheelTypes);
		rimTypeAdapter = new ArrayAdapter<>(context, 2131492952, rimTypes);
		brakeTypeAdapter = new ArrayAdapter<>(context, 2131492952, brakeTypes);
		diameterAdapter = new ArrayAdapter<>(context, 2131492952, diameters);
		depthAdapter = new ArrayAdapter<>(context, 2131492952, depths);
		widthExternalAdapter = new ArrayAdapter<>(context, 2131492952, widthsExternal);
		widthInternalAdapter = new ArrayAdapter<>(context, 2131492952, widthsInternal);
		massAdapter = new ArrayAdapter<>(context, 2131492952, masses);
		firestore = FirebaseHelper.getFirestore();
	}

	@Override
	public final AlertDialog create() {
		boolean front = this.front;
		// The side label fills the placeholder in the title string, so the title names front or
		// rear from the front flag.
		String side = getContext().getString(front ? R.string.front : R.string.rear);
		String titleText = getContext().getString(R.string.rim_editor_title, side);
		title.setText(titleText);
		// One handler instance serves every field's watcher, so an edit in any field reaches the
		// same callback.
		DispatchLambda onFieldChanged = new DispatchLambda(this, 7);
		manufacturerField.addTextChangedListener(new TextWatcherAdapter(onFieldChanged));
		rimNameField.addTextChangedListener(new TextWatcherAdapter(onFieldChanged));
		wheelTypeField.addTextChangedListener(new TextWatcherAdapter(onFieldChanged));
		rimTypeField.addTextChangedListener(new TextWatcherAdapter(onFieldChanged));
		brakeTypeField.addTextChangedListener(new TextWatcherAdapter(onFieldChanged));
		diameterField.addTextChangedListener(new TextWatcherAdapter(onFieldChanged));
		depthField.addTextChangedListener(new TextWatcherAdapter(onFieldChanged));
		widthExternalField.addTextChangedListener(new TextWatcherAdapter(onFieldChanged));
		widthInternalField.addTextChangedListener(new TextWatcherAdapter(onFieldChanged));
		massField.addTextChangedListener(new TextWatcherAdapter(onFieldChanged));
		// Only the code field reacts to picking a suggestion from its list.
		SpokeItemClickListener itemClickListener = new SpokeItemClickListener(this, 1);
		codeField.setOnItemClickListener(itemClickListener);
		codeField.setAdapter(nameAdapter);
		manufacturerField.setAdapter(manufacturerAdapter);
		rimNameField.setAdapter(rimNameAdapter);
		wheelTypeField.setAdapter(wheelTypeAdapter);
		rimTypeField.setAdapter(rimTypeAdapter);
		brakeTypeField.setAdapter(brakeTypeAdapter);
		diameterField.setAdapter(diameterAdapter);
		depthField.setAdapter(depthAdapter);
		widthExternalField.setAdapter(widthExternalAdapter);
		widthInternalField.setAdapter(widthInternalAdapter);
		massField.setAdapter(massAdapter);
		// Source.DEFAULT waits for the server when it can and may return cached data when offline.
		Source source = Source.DEFAULT;
		CollectionReference rims = firestore.collection("rims");
		RimEditMode mode = this.mode;
		// In edit mode only beta rims for the same wheel side are loaded
		Task task = (mode == RimEditMode.EDIT ? rims.whereEqualTo("front", Boolean.valueOf(front)).whereEqualTo("beta", Boolean.TRUE) : rims).get(source);
		RimResultHandler resultHandler = new RimResultHandler(this, 0);
		// Loaded documents go to the result handler in mode 0; the read is asynchronous, so
		// create() returns before suggestions arrive.
		task.addOnSuccessListener(new SuccessTaskListener(resultHandler)).addOnFailureListener(new FailureListenerAdapter(2));
		// In UPLOAD mode the key is derived in getRimKey, so the code field is locked and gets no
		// change watcher; other modes show the helper text and watch it like the rest.
		if (mode == RimEditMode.UPLOAD) {
			codeField.setEnabled(false);
		} else {
			String helperText = getContext().getString(R.string.rim_key_helper);
			inputLayout.setHelperText(helperText);
			codeField.addTextChangedListener(new TextWatcherAdapter(onFieldChanged));
		}
		// The view and cancel button must be set before super.create(), which builds the dialog
		// from the builder's current settings.
		setView(contentView);
		// A null listener makes the cancel button just close the dialog; no confirm button is set
		// here.
		setNegativeButton(getContext().getString(R.string.cancel), null);
		return super.create();
	}

	public final String getRimKey() {
		// Uploads build the key from manufacturer, name, side and revision
		if (mode == RimEditMode.UPLOAD) {
			// Example: manufacturer "Maker", name "R1", a front rim and revision 1 give
			// "Maker-R1-front-1"; string concatenation turns the Editables into text.
			return manufacturerField.getText() + "-" + rimNameField.getText() + "-" + (front ? "front" : "rear") + "-" + revision;
		}
		// Other modes use the typed code as is, untrimmed, so an empty field yields an empty key.
		return codeField.getText().toString();
	}

	public final boolean isKeyUnique() {
		// Matching is exact and case-sensitive through equals; while names is empty every key
		// counts as unique.
		return !names.contains(getRimKey());
	}

	/** Loads the rim at selectedIndex into the form fields (RimResultHandler mode 1). */
	public final void deleteSelected() {
		// The document id comes from names at selectedIndex, so an out-of-range index throws
		// IndexOutOfBoundsException before any request is made.
		Task task = firestore.collection("rims").document((String) names.get(selectedIndex)).get();
		RimResultHandler resultHandler = new RimResultHandler(this, 1);
		task.addOnSuccessListener(new SuccessTaskListener(resultHandler)).addOnFailureListener(new FailureListenerAdapter(3));
	}
}
