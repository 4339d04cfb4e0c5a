/*
 * Turns a dialog button press into one of four actions, chosen by the mode set at construction.
 * Modes 0 and 1 act on the hub or rim picked in a dialog: they either apply it to the calculator's
 * selected side or send a delete or "beta" flag update to Firestore. Mode 2 and any other mode
 * read two text fields and launch a coroutine in the matching view model's scope. The three Object
 * fields are untyped, so each mode casts them to different types, and a listener built with the
 * wrong objects fails only when it is clicked.
 */
package app.calculator.listeners;

import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;
import com.dorvator.spokecalculator.R;
import model.Hub;
import app.model.Rim;
import app.listeners.SelectType;
import app.listeners.SpokeSelectDialog;
import app.listeners.PositionOption;
import app.listeners.RimFilterDialog;
import app.settings.SpokeSettings;
import zalrevio.BuilderBetaSignInSuspend;
import app.viewmodel.BuilderViewModel;

import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;
import com.dorvator.spokecalculator.ui.zalrevio.BuilderFragment;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.List;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.firestore.SetOptions;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick: 0 is a hub action, 1 a rim action, 2 the calculator text
     * fields, and every other value the builder text fields.
     */
    public final int mode;
    public final Object primary;
    public final Object secondary;
    /**
     * Not always a fragment: in the default mode this slot holds the second TextInputEditText, and
     * secondary holds the BuilderFragment.
     */
    public final Object fragment;

    /**
     * The parameter order is primary, fragment, secondary, which differs from the field order, so
     * callers must match each object to the casts in onClick for the chosen mode.
     */
    public DialogClickListener2(Object primary, Object fragment, Object secondary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.fragment = fragment;
        this.secondary = secondary;
    }

    /**
     * Fixes mode to 2, so onClick routes to callSearch2 with the right field as primary and the
     * left field as secondary.
     */
    public DialogClickListener2(TextInputEditText etRightExact, TextInputEditText etLeftExact, CalculatorFragment fragment) {
        this.mode = 2;
        this.primary = etRightExact;
        this.secondary = etLeftExact;
        this.fragment = fragment;
    }

    // Ordinal 0 applies the hub locally; 1 deletes it, 2 and 3 set its "beta" flag in the "hubs" collection.
    private void onHubAction(SelectType selectType, CalculatorFragment fragment, SpokeSelectDialog builder) {
        // Any ordinal other than 0 to 3 reaches the final return and does nothing.
        int ordinal = selectType.ordinal();
        if (ordinal == 0) {
            SpokeSettings.applyHub(fragment.getSelectedSide(), builder.getSelectedHub());
            fragment.refreshUi();
            return;
        }
        if (ordinal == 1) {
            CalculatorViewModel viewModel = fragment.getViewModel();
            Hub hub = builder.getSelectedHub();
            Context context = fragment.requireContext();
            // The delete runs asynchronously, so this method returns before it finishes and the
            // result is reported only through the attached listeners. The same int is passed to
            // both listeners: 0 here, 2 in the next branch and 1 in the last.
            Task task = viewModel.firestore.collection("hubs").document(hub.getID()).delete();
            ItemToastLambda action = new ItemToastLambda(context, hub, 0);
            task.addOnSuccessListener(new SuccessTaskListener(action)).addOnFailureListener(new UploadFailureListener(context, hub, 0));
            return;
        }
        if (ordinal == 2) {
            CalculatorViewModel viewModel = fragment.getViewModel();
            Hub hub = builder.getSelectedHub();
            Context context = fragment.requireContext();
            HashMap map = MapsKt.hashMapOf(new Pair("beta", Boolean.FALSE));
            // SetOptions.merge writes only the "beta" key and leaves the document's other fields
            // untouched. If the document does not exist, it is created with just that field.
            Task task = viewModel.firestore.collection("hubs").document(hub.getID()).set(map, SetOptions.merge());
            ItemToastLambda action = new ItemToastLambda(context, hub, 2);
            task.addOnSuccessListener(new SuccessTaskListener(action)).addOnFailureListener(new UploadFailureListener(context, hub, 2));
            return;
        } else {
            if (ordinal != 3) {
                return;
            }
            CalculatorViewModel viewModel = fragment.getViewModel();
            Hub hub = builder.getSelectedHub();
            Context context = fragment.requireContext();
            HashMap map = MapsKt.hashMapOf(new Pair("beta", Boolean.TRUE));
            Task task = viewModel.firestore.collection("hubs").document(hub.getID()).set(map, SetOptions.merge());
            ItemToastLambda action = new ItemToastLambda(context, hub, 1);
            task.addOnSuccessListener(new SuccessTaskListener(action)).addOnFailureListener(new UploadFailureListener(context, hub, 1));
            return;
        }
    }

    // Same as onHubAction for the selected rim in the "rims" collection; applying a rim also shows an alert.
    private void onRimAction(PositionOption selectType, CalculatorFragment fragment, RimFilterDialog builder) {
        int ordinal = selectType.ordinal();
        // The selected rim is rims.get(nameIndex), so a nameIndex outside the list's range throws
        // IndexOutOfBoundsException in every branch.
        List rims = builder.rims;
        if (ordinal == 0) {
            // The rim is applied before refreshUi so that the refreshed views show it. The alert
            // that follows only informs the user; its button does nothing beyond closing it.
            SpokeSettings.applyRim(fragment.getSelectedSide(), (Rim) rims.get(builder.nameIndex));
            fragment.refreshUi();
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(fragment.requireContext(), R.style.AlertDialogTheme);
            dialog.setTitle(fragment.getString(R.string.rim_applied_title));
            dialog.setMessage(fragment.getString(R.string.rim_applied_message));
            dialog.setPositiveButton(fragment.getString(R.string.got_it), new NoOpDialogClickListener(9));
            dialog.show();
            return;
        }
        if (ordinal == 1) {
            CalculatorViewModel viewModel = fragment.getViewModel();
            Rim rim = (Rim) rims.get(builder.nameIndex);
            Context context = fragment.requireContext();
            Task task = viewModel.firestore.collection("rims").document(rim.getID()).delete();
            AltItemToastLambda action = new AltItemToastLambda(context, rim, 0);
            // Unlike the hub branches, the int given to the success action and the one given to
            // the failure listener differ here: 0 and 1 for delete, 2 and 0 for clearing beta, 1
            // and 2 for setting it.
            task.addOnSuccessListener(new SuccessTaskListener(action)).addOnFailureListener(new ToastFailureListener(context, rim, 1));
            return;
        }
        if (ordinal == 2) {
            CalculatorViewModel viewModel = fragment.getViewModel();
            Rim rim = (Rim) rims.get(builder.nameIndex);
            Context context = fragment.requireContext();
            HashMap map = MapsKt.hashMapOf(new Pair("beta", Boolean.FALSE));
            Task task = viewModel.firestore.collection("rims").document(rim.getID()).set(map, SetOptions.merge());
            AltItemToastLambda action = new AltItemToastLambda(context, rim, 2);
            task.addOnSuccessListener(new SuccessTaskListener(action)).addOnFailureListener(new ToastFailureListener(context, rim, 0));
            return;
        } else {
            if (ordinal != 3) {
                return;
            }
            CalculatorViewModel viewModel = fragment.getViewModel();
            Rim rim = (Rim) rims.get(builder.nameIndex);
            Context context = fragment.requireContext();
            HashMap map = MapsKt.hashMapOf(new Pair("beta", Boolean.TRUE));
            Task task = viewModel.firestore.collection("rims").document(rim.getID()).set(map, SetOptions.merge());
            AltItemToastLambda action = new AltItemToastLambda(context, rim, 1);
            task.addOnSuccessListener(new SuccessTaskListener(action)).addOnFailureListener(new ToastFailureListener(context, rim, 2));
            return;
        }
    }

    private void callSearch2(TextInputEditText etRightExact, TextInputEditText etLeftExact, CalculatorFragment fragment) {
        // String.valueOf on a null getText() result gives the text "null", not an empty string.
        String valueOf = String.valueOf(etRightExact.getText());
        String valueOf2 = String.valueOf(etLeftExact.getText());
        // The coroutine runs in the view model's scope, so it is cancelled if that view model is
        // cleared. onClick returns as soon as the coroutine is launched.
        CalculatorViewModel viewModel = fragment.getViewModel();
        // BetaSignInSuspend takes the left value first and the right value second, the reverse of the
        // order they are read above.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BetaSignInSuspend(valueOf2, valueOf, viewModel, null));
    }

    private void callSearch3(TextInputEditText firstField, TextInputEditText secondField, BuilderFragment builderFragment) {
        String valueOf = String.valueOf(firstField.getText());
        String valueOf2 = String.valueOf(secondField.getText());
        BuilderViewModel viewModel = builderFragment.getViewModel();
        // As in callSearch2, the second field's value is passed first and the first field's value
        // second.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BuilderBetaSignInSuspend(valueOf2, valueOf, viewModel, null));
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored, so every button that shares this listener does the same
        // thing.
        switch (this.mode) {
            case 0:
                onHubAction((SelectType) primary, (CalculatorFragment) fragment, (SpokeSelectDialog) secondary);
                break;
            case 1:
                onRimAction((PositionOption) primary, (CalculatorFragment) fragment, (RimFilterDialog) secondary);
                break;
            case 2:
                callSearch2((TextInputEditText) primary, (TextInputEditText) secondary, (CalculatorFragment) fragment);
                break;
            default:
                // The fragment slot is cast to a text field and secondary to BuilderFragment. A
                // listener built for another mode throws ClassCastException here.
                callSearch3((TextInputEditText) primary, (TextInputEditText) fragment, (BuilderFragment) secondary);
                break;
        }
    }
}
