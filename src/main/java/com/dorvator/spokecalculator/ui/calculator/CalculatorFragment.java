/*
 * Drives the spoke-length calculator screen: it wires every input field, toggle and button of the
 * calculator layout to listeners, fills the fields from the per-wheel values kept in
 * SpokeSettings, and turns the view model's check results into warning text. createView subscribes
 * to the view model's event flow and LiveData and sets the top-level buttons, viewCreated attaches
 * the field watchers and end-icon handlers, and resume imports any pending link before refreshUi
 * copies the stored values into the views and recomputes both wheels. Recalculation after edits is
 * debounced through one main-thread Handler that re-posts the DelayedCalculatorUpdate tasks, and
 * destroyView drops every pending task and subscription. Hub and rim picker dialogs are gated
 * behind a FirebaseUI sign-in, and openCartLink builds a shop link from the spoke lengths that
 * fall inside WheelCalculator's length range.
 */
package com.dorvator.spokecalculator.ui.calculator;

import base.BaseFragment;
import kotlinx.coroutines.Dispatchers;
import launch.LaunchData;

import app.listeners.HubEditDialog;
import app.listeners.PositionOption;
import app.listeners.RimFilterDialog;
import app.listeners.RimEditDialog;
import app.listeners.RimOption;
import app.listeners.RimEditMode;
import app.listeners.SelectType;
import app.listeners.SpokeItemClickListener;
import app.listeners.SpokeSelectDialog;
import app.listeners.TextChangeListener;

import kotlin.jvm.internal.Reflection;

import app.settings.DialogSelection;
import app.settings.SpokeSettings;

import callbacks.SignInResultCallback;

import app.model.Rim;
import app.model.Wheel;
import app.model.WheelCalculator;
import model.Hub;
import app.model.WheelPosition;

import app.calculator.listeners.AuthHelper;
import app.calculator.listeners.BuilderConfirmListener;
import app.calculator.listeners.CalculatorCheckedListener;
import app.calculator.listeners.CalculatorClickListener;
import app.calculator.listeners.CalculatorObserver;
import app.calculator.listeners.CalculatorToggleListener;
import app.calculator.listeners.CalculatorViewModel;
import app.calculator.listeners.ClickDispatcher;
import app.calculator.listeners.ColorPickDialogListener;
import app.calculator.listeners.CreationExtrasSupplier;
import app.calculator.listeners.DelayedCalculatorUpdate;
import app.calculator.listeners.DialogButtonToggleLambda;
import app.calculator.listeners.DialogClickListener2;
import app.calculator.listeners.FocusedFieldAction;
import app.calculator.listeners.HubPair;
import app.calculator.listeners.NippleSelectListener;
import app.calculator.listeners.ScrollSyncListener;
import app.calculator.listeners.SpokeHoleResult;
import app.calculator.listeners.ViewModelFactorySupplier;
import app.calculator.listeners.ViewModelStoreSupplier;
import app.calculator.listeners.ColorChoice;
import app.calculator.listeners.WheelClickListener;

import util.StringUtils;

import app.ui.binding.DispatchLambda;
import app.ui.binding.ScopeLauncher;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;

import com.dorvator.spokecalculator.R;
import com.firebase.ui.auth.KickoffActivity;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;

import androidx.activity.result.ActivityResultLauncher;


import androidx.appcompat.app.AlertDialog;

import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;


import androidx.lifecycle.ViewModelStoreOwner;

import databinding.BerdTextBinding;
import databinding.CalculatorBinding;

import app.result.SpokeLengths;

import widgets.TextWatcherAdapter;

import kotlin.ranges.IntRange;

import prefs.IntPref;

import logging.Log2;

import runtime.RuntimeChecks;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.firebase.ui.auth.AuthUI;






import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class CalculatorFragment extends BaseFragment {

    public static final int DEFAULT_INT = 0;
    /**
     * Created on the first getBinding call from DispatchLambda with selector 8. LazyKt.lazy with
     * only an initializer uses synchronized mode, so the binding is built once and every later
     * getBinding, including the root returned by createView, sees the same instance.
     */
    private final Lazy binding = LazyKt.lazy(new DispatchLambda(this, 8));
    /**
     * Resolved on the first getViewModel call. Store, factory and creation extras all come from
     * the fragment itself, so the view model is scoped to this fragment and shared by every method
     * here.
     */
    private final ViewModelLazy viewModel;
    /**
     * Registered in the constructor because the Activity Result API only accepts registrations
     * made before the fragment is created; startSignIn launches it and SignInResultCallback
     * receives the result.
     */
    public final ActivityResultLauncher<Intent> signInLauncher;
    /**
     * Pads to at least two integer digits and keeps one decimal, so 7.06 formats as "07.1".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("00.0");
    /**
     * Drops all decimals with DecimalFormat's default half-even rounding, so 281.6 formats as
     * "282".
     */
    public final DecimalFormat integerFormat = new DecimalFormat("0");
    /**
     * Bound to the main looper so the delayed update tasks run on the UI thread and may touch
     * views; destroyView removes everything still queued here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One DelayedCalculatorUpdate per field, each built with this fragment and a selector. The
     * selectors run 5 to 13 and then 0 to 4 in declaration order, so a task's selector cannot be
     * read from its position in this list. scheduleTask re-posts these same instances, which lets
     * a newer post cancel an older one.
     */
    public final DelayedCalculatorUpdate flangeDistanceTask = new DelayedCalculatorUpdate(this, 5);
    public final DelayedCalculatorUpdate pitchCircleTask = new DelayedCalculatorUpdate(this, 6);
    public final DelayedCalculatorUpdate offsetTask = new DelayedCalculatorUpdate(this, 7);
    public final DelayedCalculatorUpdate widthBetweenHolesTask = new DelayedCalculatorUpdate(this, 8);
    public final DelayedCalculatorUpdate pitchCircleDiameterLeftTask = new DelayedCalculatorUpdate(this, 9);
    public final DelayedCalculatorUpdate pitchCircleDiameterRightTask = new DelayedCalculatorUpdate(this, 10);
    public final DelayedCalculatorUpdate flangeDistanceLeftTask = new DelayedCalculatorUpdate(this, 11);
    public final DelayedCalculatorUpdate flangeDistanceRightTask = new DelayedCalculatorUpdate(this, 12);
    public final DelayedCalculatorUpdate offsetLeftTask = new DelayedCalculatorUpdate(this, 13);
    public final DelayedCalculatorUpdate offsetRightTask = new DelayedCalculatorUpdate(this, 0);
    public final DelayedCalculatorUpdate spokeHoleTask = new DelayedCalculatorUpdate(this, 1);
    public final DelayedCalculatorUpdate spokeCountHintTask = new DelayedCalculatorUpdate(this, 2);
    public final DelayedCalculatorUpdate spokeCountLeftTask = new DelayedCalculatorUpdate(this, 3);
    public final DelayedCalculatorUpdate spokeCountRightTask = new DelayedCalculatorUpdate(this, 4);
    /**
     * Debounce delay scheduleTask applies to user edits.
     */
    public final long updateDelayMs = 500L;
    public final long checkDelayMs = 100L;

    public CalculatorFragment() {
        ActivityResultContracts.StartActivityForResult activityResultHandler = new ActivityResultContracts.StartActivityForResult();
        // StartActivityForResult hands the raw ActivityResult from the sign-in activity to
        // SignInResultCallback with selector 1.
        this.signInLauncher = registerResultHandler(new SignInResultCallback(this, 1), activityResultHandler);
        Function0<ViewModelStoreOwner> lazyOwner = () -> this;
        // NONE mode is enough here because the owner lambda only returns this fragment and the
        // view model is only looked up from the main thread.
        Lazy<ViewModelStoreOwner> owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, lazyOwner);
        // ViewModelLazy defers creating CalculatorViewModel until getValue is called, then keeps
        // it in the fragment's ViewModelStore so it survives configuration changes.
        this.viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(CalculatorViewModel.class),
            new ViewModelStoreSupplier(owner, 0),
            new ViewModelFactorySupplier(this, owner, 0),
            new CreationExtrasSupplier(owner, 0));
    }

    /**
     * Sets the start icon of a text layout, then requests and at once clears focus, so the layout
     * is left without focus when the call returns. refreshUi and toggleRightSideLayout use it to
     * swap icons.
     */
    public static void applyStartIconAndFocus(TextInputLayout view, int resId) {
        view.setStartIconDrawable(resId);
        view.requestFocus();
        view.clearFocus();
    }

    // Bits of mask mark arguments that fall back to their defaults.
    public static void showFieldDialog(CalculatorFragment fragment, Boolean isFront, String nipple, DialogSelection newSetting, boolean useRimDefaults, boolean useHubDefaults, int mask) {
        // Bit 2 drops the nipple argument. Bit 1 is never tested, so isFront is always taken as
        // given.
        String nippleValue;
        if ((mask & 2) != 0) {
            nippleValue = null;
        } else {
            nippleValue = nipple;
        }

        DialogSelection settingValue;
        // Bit 4 drops the setting; with either nipple or setting dropped, the SpokeSettings write
        // below is skipped.
        if ((mask & 4) != 0) {
            settingValue = null;
        } else {
            settingValue = newSetting;
        }

        // Bits 8 and 16 force the rim and hub resets off. For example, mask 6 skips the setting
        // write but still honours useRimDefaults and useHubDefaults as passed.
        boolean useRimDefault = (mask & 8) != 0 ? false : useRimDefaults;
        boolean useHubDefault = (mask & 16) != 0 ? false : useHubDefaults;

        CalculatorBinding binding = fragment.getBinding();
        // A null side means neither wheel button is checked, and then nothing is written or
        // recalculated.
        if (isFront != null) {
            if (nippleValue != null && settingValue != null) {
                SpokeSettings.setSettingValue(isFront, nippleValue, settingValue);
            }

            // Replaces the stored rim for this wheel with a default Rim and shows the resulting
            // stored rim name in the rim label.
            if (useRimDefault) {
                SpokeSettings.applyRim(isFront, new Rim());
                String value = isFront ? SpokeSettings.frontRimName.get() : SpokeSettings.rearRimName.get();
                binding.textRim.setText(fragment.getString(R.string.spoke_length_default, value));
            }

            // Same reset for the hub, shown in the hub label.
            if (useHubDefault) {
                SpokeSettings.applyHub(isFront, new Hub());
                String value = isFront ? SpokeSettings.frontHubName.get() : SpokeSettings.rearHubName.get();
                binding.textHub.setText(fragment.getString(R.string.spoke_count_default, value));
            }

            WheelPosition position = isFront ? WheelPosition.FRONT : WheelPosition.REAR;
            CalculatorViewModel viewModel = fragment.getViewModel();
            // Built only after the writes above, so the length calculation reads the settings this
            // call has just changed; moving this line up would compute from stale values.
            Wheel wheel = SpokeSettings.buildWheelState(position);

            SpokeLengths spokeResult = CalculatorViewModel.calculateSpokeLengths(wheel);
            // Marked valid before it is published so observers of spokeResults treat it as a real
            // result.
            spokeResult.valid = true;
            // The shared calculation counter grows only when the left length came out non-zero, so
            // an empty or failed calculation is not counted.
            if (spokeResult.left.value != 0.0) {
                IntPref pref = SpokeSettings.calculationCount;
                pref.set(pref.get() + 1);
            }

            // The new result goes into the slot for its own wheel and an empty SpokeLengths fills
            // the other slot, so this update carries only the edited wheel; refreshUi is the path
            // that fills both.
            HubPair hubPair = wheel.getWheelPosition() == WheelPosition.FRONT ? new HubPair(spokeResult, new SpokeLengths()) : new HubPair(new SpokeLengths(), spokeResult);
            viewModel.spokeResults.update(hubPair);
        }
    }

    /**
     * Opens the rim filter dialog for the chosen wheel and base position. Without a signed-in user
     * it starts sign-in instead and never opens the dialog. The binding is returned either way.
     */
    public final CalculatorBinding showPositionDialog(Boolean isFront, PositionOption option) {
        CalculatorBinding binding = getBinding();

        if (AuthHelper.isSignedIn()) {
            if (isFront != null) {
                // The keyboard is hidden first so it does not cover the dialog.
                StringUtils.hideKeyboard(this);

                RimFilterDialog dialog = new RimFilterDialog(this.requireContext(), isFront, option);

                View tempView = dialog.rootView.findViewById(R.id.filter_rim);
                // The filter field must be an AutoCompleteTextView in the dialog layout; any other
                // view type makes this cast throw ClassCastException.
                TextView spokeSideView = (AutoCompleteTextView) tempView;

                String title;

                // Each of the four PositionOption ordinals picks its own button title; any further
                // ordinal reaches the default branch and throws NoWhenBranchMatchedException.
                switch (option.ordinal()) {
                    case 0:
                        title = this.getString(R.string.position_count_left_base_front_title);
                        break;
                    case 1:
                        title = this.getString(R.string.position_count_right_base_front_title);
                        break;
                    case 2:
                        title = this.getString(R.string.position_count_left_base_rear_title);
                        break;
                    case 3:
                        title = this.getString(R.string.position_count_right_base_rear_title);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                dialog.setPositiveButton(title, new DialogClickListener2(option, this, dialog, 1));
                // The dialog is created and shown before its buttons are touched, because
                // AlertDialog.getButton returns null until the dialog has been shown.
                AlertDialog alertDialog = dialog.create();

                alertDialog.show();

                // -3 is the neutral button. Setting a click listener on the button itself, rather
                // than through the builder, replaces the default handling, so pressing it does not
                // dismiss the dialog.
                alertDialog.getButton(-3).setOnClickListener(new ClickDispatcher(dialog, 1));
                // -1 is the positive button, which starts disabled. The TextChangeListener
                // attached below receives the AlertDialog and is called on every edit of the
                // filter text.
                alertDialog.getButton(-1).setEnabled(false);

                spokeSideView.addTextChangedListener(new TextChangeListener(dialog, alertDialog, 1));
            }
        }
        else {
            // Not signed in: the sign-in flow opens in place of the dialog and the requested side
            // and option are dropped.
            startSignIn();
        }

        return binding;
    }

    /**
     * Opens the rim edit dialog for the chosen wheel, prefilled with the stored asymmetry,
     * effective rim diameter, nipple type and current width between holes. Does nothing when no
     * wheel is selected.
     */
    public final void showSideDialog(Boolean isFront, RimEditMode newSetting) {
        getBinding();
        if (isFront != null) {
            Context context = this.requireContext();
            boolean isFrontValue = isFront;
            // The wheel state is built here only to obtain the width between holes, which is
            // derived from the stored values rather than read from a single setting.
            Wheel wheel = SpokeSettings.buildWheelState(isFrontValue ? WheelPosition.FRONT : WheelPosition.REAR);
            String asymmetry = SpokeSettings.getAsymmetry(isFront);
            String rimDiameter = SpokeSettings.getEffectiveRimDiameter(isFront);
            String nippleType = SpokeSettings.getNippleType(isFront);
            String widthBetweenHoles = StringUtils.formatFloat((float) wheel.widthBetweenHoles());
            // Apart from the four stored values, every Rim field is a fixed placeholder: empty
            // text, zero numbers, an empty list and fixed labels such as "Custom" and "Clincher".
            RimEditDialog dialog = new RimEditDialog(
                context,
                isFrontValue,
                new Rim(asymmetry,
                        true,
                        0.0f,
                        rimDiameter, isFrontValue,
                        CollectionsKt.emptyList(), 0.0f,
                        "",
                        "Custom",
                        nippleType,
                        "Clincher",
                        widthBetweenHoles,
                        "", 0.0f,
                        0.0f,
                        "Custom",
                        "Fat",
                        "",
                        ""),
                newSetting);

            String point;

            // The two RimEditMode ordinals each pick a positive-button title; any other ordinal
            // throws NoWhenBranchMatchedException.
            switch (newSetting.ordinal()) {
                case 0:
                    point = this.getString(2131951742);
                    break;
                case 1:
                    point = this.getString(2131951736);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            dialog.setPositiveButton(point, new BuilderConfirmListener(this, dialog, 2));
            AlertDialog alertDialog = dialog.create();

            alertDialog.show();

            // The positive button starts disabled. The callback is assigned only after show
            // because DialogButtonToggleLambda wraps the created AlertDialog and its buttons exist
            // only once it is shown.
            alertDialog.getButton(-1).setEnabled(false);
            dialog.callback = new DialogButtonToggleLambda(alertDialog, 1);
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // The event-bus flow is collected on the main dispatcher through ScopeLauncher selector 4;
        // the returned handle is added to subscriptions so destroyView can clear it together with
        // any others.
        RuntimeChecks.addTo(StringUtils.collectFlow(getViewModel().eventBus, Dispatchers.getMain(), new ScopeLauncher(this, 4)), subscriptions);
        // Seven LiveData sources are observed with CalculatorObserver selectors 0 to 6, each tied
        // to the view lifecycle so the observers stop when the view is destroyed.
        getViewModel().handednessState.observe(getViewLifecycleOwner(), new CalculatorObserver(this, 2));
        getViewModel().warningState.observe(getViewLifecycleOwner(), new CalculatorObserver(this, 6));
        getViewModel().pitchCircleState.observe(getViewLifecycleOwner(), new CalculatorObserver(this, 3));
        getViewModel().flangeDistanceState.observe(getViewLifecycleOwner(), new CalculatorObserver(this, 1));
        getViewModel().flags.observe(getViewLifecycleOwner(), new CalculatorObserver(this, 5));
        getViewModel().intersectionState.observe(getViewLifecycleOwner(), new CalculatorObserver(this, 0));
        getViewModel().resultState.observe(getViewLifecycleOwner(), new CalculatorObserver(this, 4));
        CalculatorBinding binding = getBinding();
        // Top-level buttons share CalculatorClickListener with selectors 23 to 28; the selector
        // decides which action runs.
        binding.modeToggle.setOnClickListener(new CalculatorClickListener(this, 23));
        binding.buttonInfo.setOnClickListener(new CalculatorClickListener(this, 24));
        binding.scrollView.setOnScrollChangeListener(new ScrollSyncListener(binding, this));
        binding.buttonLacing.setOnClickListener(new CalculatorClickListener(this, 25));
        binding.buttonSave.setOnClickListener(new CalculatorClickListener(this, 26));
        binding.buttonOrder.setOnClickListener(new CalculatorClickListener(this, 27));
        binding.buttonShare.setOnClickListener(new CalculatorClickListener(this, 28));
        // The front wheel is checked at start, and SpokeSettings.front is set to match so stored
        // state and toggle agree before the first refreshUi.
        binding.wheelToggle.check(R.id.frontButton);
        SpokeSettings.front.set(true);
        BerdTextBinding inputs = binding.resultsPanel;
        // The results panel starts on the left-handed side.
        inputs.sideToggle.check(R.id.s4v_btn_left_handed);
        String initText = this.getString(R.string.nipple_front_int);

        // Passing false as the filter argument sets the text without filtering the
        // AutoCompleteTextView list, so no dropdown pops up during setup.
        binding.nipplesExtInt.setText(initText, false);
        binding.spokeType.setText(this.getString(R.string.spoke_diameter_gp), false);
        SpannableString hint = new SpannableString(this.getString(R.string.spoke_length_warning_hint));
        // Colours characters 0 to 24 of the helper hint; 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text
        // typed at either edge is not coloured. A hint string shorter than 24 characters would
        // make setSpan throw IndexOutOfBoundsException.
        hint.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.requireContext(), 2131099695)), 0, 24, 33);
        binding.effectiveRimDiameterLayout.setHelperText(hint);
        inputs.handednessView.setOnClickListener(new WheelClickListener(1, binding, this));
        // The same lazy binding instance, so the view returned here is the one every other method
        // updates.
        ConstraintLayout root = this.getBinding().root;
        return root;
    }

    @Override
    public final void destroyView() {
        // Subscriptions are cleared first so no flow collection outlives the view.
        subscriptions.clear();
        // A null token removes every queued callback and message, which cancels all pending
        // DelayedCalculatorUpdate posts before the views they write to go away.
        mainHandler.removeCallbacksAndMessages(null);
        super.destroyView();
    }

    @Override
    public final void resume() {

        // Falls back to the default launch data when nothing was set before this resume.
        if (LaunchData.instance == null) {
            LaunchData.instance = LaunchData.defaultInstance;
        }

        // A pending link is imported before refreshUi, so the imported values show up in this
        // refresh.
        // It is cleared once imported, so later resumes keep the user's edits.
        Uri uri = LaunchData.uri;
        if (uri != null) {
            SpokeSettings.importFromUri(uri);
            LaunchData.uri = null;
        }

        // Runs on every resume, so stored settings always overwrite whatever the fields showed
        // while the fragment was paused.
        refreshUi();
    }

    @Override
    public final void viewCreated(Bundle savedInstanceState) {
        CalculatorBinding binding = getBinding();
        Log2.INSTANCE.log("setupViews()");
        MaterialButtonToggleGroup wheelToggle = binding.wheelToggle;
        // Wheel toggle changes go to CalculatorToggleListener selector 0 and side toggle changes
        // to selector 1.
        wheelToggle.addOnButtonCheckedListener(new CalculatorToggleListener(this, 0));
        BerdTextBinding inputs = binding.resultsPanel;
        // The copy button uses CalculatorClickListener selector 10, which is why the end-icon
        // handlers below skip that selector.
        inputs.buttonCopy.setOnClickListener(new CalculatorClickListener(this, 10));
        inputs.buttonCart.setOnClickListener(new CalculatorClickListener(this, 20));
        inputs.sideToggle.addOnButtonCheckedListener(new CalculatorToggleListener(this, 1));
        // Front and rear checkboxes share one listener class and are told apart by the first
        // argument, 0 or 1.
        inputs.checkboxFront.setOnCheckedChangeListener(new CalculatorCheckedListener(0, binding, this));
        inputs.checkboxRear.setOnCheckedChangeListener(new CalculatorCheckedListener(1, binding, this));
        inputs.buttonShare.setOnClickListener(new WheelClickListener(0, binding, this));
        AutoCompleteTextView nipplesView = binding.nipplesExtInt;
        // Picking a nipple from the dropdown goes to NippleSelectListener, which gets the binding
        // as well as the fragment.
        nipplesView.setOnItemClickListener(new NippleSelectListener(binding, this));
        TextInputLayout rimDiameterLayout = binding.effectiveRimDiameterLayout;
        // The end icon and the rest of the layout get different selectors, 21 and 22, so tapping
        // the icon and tapping the field run different actions.
        rimDiameterLayout.setEndIconOnClickListener(new CalculatorClickListener(this, 21));
        rimDiameterLayout.setOnClickListener(new CalculatorClickListener(this, 22));
        // End icons of the geometry fields map to selectors 0 to 9, then 11 and 12, in layout
        // order from asymmetry to right offset.
        binding.asymmetryLayout.setEndIconOnClickListener(new CalculatorClickListener(this, 0));
        binding.widthBetweenHolesLayout.setEndIconOnClickListener(new CalculatorClickListener(this, 1));
        binding.pitchCircleDiameterLeftLayout.setEndIconOnClickListener(new CalculatorClickListener(this, 2));
        binding.pitchCircleDiameterRightLayout.setEndIconOnClickListener(new CalculatorClickListener(this, 3));
        binding.flangeDistanceLeftLayout.setEndIconOnClickListener(new CalculatorClickListener(this, 4));
        binding.flangeDistanceRightLayout.setEndIconOnClickListener(new CalculatorClickListener(this, 5));
        binding.spokeHoleDiameterLeftLayout.setEndIconOnClickListener(new CalculatorClickListener(this, 6));
        binding.spokeHoleDiameterRightLayout.setEndIconOnClickListener(new CalculatorClickListener(this, 7));
        binding.pairedSpokeLeftLayout.setEndIconOnClickListener(new CalculatorClickListener(this, 8));
        binding.pairedSpokeRightLayout.setEndIconOnClickListener(new CalculatorClickListener(this, 9));
        binding.offsetSpokeHoleLeftLayout.setEndIconOnClickListener(new CalculatorClickListener(this, 11));
        binding.offsetSpokeHoleRightLayout.setEndIconOnClickListener(new CalculatorClickListener(this, 12));
        // Rim and hub labels and their upload buttons use selectors 13 to 16; the upload buttons
        // are only visible in internal mode, see refreshUi.
        binding.textRim.setOnClickListener(new CalculatorClickListener(this, 13));
        binding.textHub.setOnClickListener(new CalculatorClickListener(this, 14));
        binding.buttonRimUpload.setOnClickListener(new CalculatorClickListener(this, 15));
        binding.buttonHubUpload.setOnClickListener(new CalculatorClickListener(this, 16));
        AutoCompleteTextView spokeTypeView = binding.spokeType;
        spokeTypeView.setOnItemClickListener(new SpokeItemClickListener(this, 2));
        TextInputLayout spokeCountLeftLayout = binding.spokeCountLeftLayout;
        spokeCountLeftLayout.setStartIconOnClickListener(new CalculatorClickListener(this, 17));
        // setOnClickListener makes a view clickable, so setClickable(false) must come after it to
        // leave the left spoke-count layout unclickable while its start icon still reacts.
        spokeCountLeftLayout.setOnClickListener(new CalculatorClickListener(this, 18));
        spokeCountLeftLayout.setClickable(false);
        binding.spokeCountRightLayout.setStartIconOnClickListener(new CalculatorClickListener(this, 19));
        // The nipple dropdown offers only two entries, and refreshUi later compares the stored
        // nipple against the first of them.
        List nippleOptions = Arrays.asList(new String[]{this.getString(R.string.nipple_front_int), this.getString(R.string.nipple_rear_ext)});
        nipplesView.setAdapter(new ArrayAdapter<>(this.requireContext(), R.layout.list_item, nippleOptions));

        // The order of these five spoke types is the order of positions SpokeItemClickListener
        // receives.
        List spokeOptions = Arrays.asList(new String[]{this.getString(R.string.spoke_diameter_gp),
                this.getString(R.string.spoke_diameter_dt_sl_is),
                this.getString(R.string.spoke_diameter_dt_sl_ds),
                this.getString(R.string.spoke_diameter_gold),
                this.getString(R.string.spoke_diameter_vs)});

        spokeTypeView.setAdapter(new ArrayAdapter<>(this.requireContext(), R.layout.list_item, spokeOptions));
        TextView effectiveRimDiameterView = binding.effectiveRimDiameter;
        // Each editable or displayed field gets a watcher with its own FocusedFieldAction
        // selector, 0 to 16. refreshUi fills these fields with setText, which fires the same
        // watchers.
        effectiveRimDiameterView.addTextChangedListener(new TextWatcherAdapter(new FocusedFieldAction(0, binding, this)));
        TextView asymmetryView = binding.asymmetry;
        asymmetryView.addTextChangedListener(new TextWatcherAdapter(new FocusedFieldAction(1, binding, this)));
        TextView widthBetweenHolesView = binding.widthBetweenHoles;
        widthBetweenHolesView.addTextChangedListener(new TextWatcherAdapter(new FocusedFieldAction(2, binding, this)));
        TextView pitchCircleLeftView = binding.pitchCircleDiameterLeft;
        pitchCircleLeftView.addTextChangedListener(new TextWatcherAdapter(new FocusedFieldAction(3, binding, this)));
        TextView pitchCircleRightView = binding.pitchCircleDiameterRight;
        pitchCircleRightView.addTextChangedListener(new TextWatcherAdapter(new FocusedFieldAction(4, binding, this)));
        TextView flangeDistanceLeftView = binding.flangeDistanceLeft;
        flangeDistanceLeftView.addTextChangedListener(new TextWatcherAdapter(new FocusedFieldAction(5, binding, this)));
        TextView flangeDistanceRightView = binding.flangeDistanceRight;
        flangeDistanceRightView.addTextChangedListener(new TextWatcherAdapter(new FocusedFieldAction(6, binding, this)));
        TextView offsetSpokeHoleLeftView = binding.offsetSpokeHoleLeft;
        offsetSpokeHoleLeftView.addTextChangedListener(new TextWatcherAdapter(new FocusedFieldAction(7, binding, this)));
        TextView offsetSpokeHoleRightView = binding.offsetSpokeHoleRight;
        offsetSpokeHoleRightView.addTextChangedListener(new TextWatcherAdapter(new FocusedFieldAction(8, binding, this)));
        TextView spokeHoleDiameterLeftView = binding.spokeHoleDiameterLeft;
        spokeHoleDiameterLeftView.addTextChangedListener(new TextWatcherAdapter(new FocusedFieldAction(9, binding, this)));
        TextView spokeHoleDiameterRightView = binding.spokeHoleDiameterRight;
        spokeHoleDiameterRightView.addTextChangedListener(new TextWatcherAdapter(new FocusedFieldAction(10, binding, this)));
        TextView pairedSpokeLeftView = binding.pairedSpokeLeft;
        pairedSpokeLeftView.addTextChangedListener(new TextWatcherAdapter(new FocusedFieldAction(11, binding, this)));
        TextView pairedSpokeRightView = binding.pairedSpokeRight;
        pairedSpokeRightView.addTextChangedListener(new TextWatcherAdapter(new FocusedFieldAction(12, binding, this)));
        TextView spokeCountLeftView = binding.spokeCountLeft;
        spokeCountLeftView.addTextChangedListener(new TextWatcherAdapter(new FocusedFieldAction(13, binding, this)));
        TextView spokeCountRightView = binding.spokeCountRight;
        spokeCountRightView.addTextChangedListener(new TextWatcherAdapter(new FocusedFieldAction(14, binding, this)));
        TextView intersectionsLeftView = binding.intersectionsLeft;
        intersectionsLeftView.addTextChangedListener(new TextWatcherAdapter(new FocusedFieldAction(15, binding, this)));
        TextView intersectionsRightView = binding.intersectionsRight;
        intersectionsRightView.addTextChangedListener(new TextWatcherAdapter(new FocusedFieldAction(16, binding, this)));
    }

    /**
     * True when each of the four result lengths shown in the panel is either inside
     * WheelCalculator's LENGTH_RANGE or equals 0. A single non-zero length outside the range makes
     * the whole check false.
     */
    public final boolean areInputsValid() {
        CalculatorBinding binding = getBinding();
        // parseNumber turns the displayed text into an int using the context; every length has to
        // pass through it before the range test.
        int frontLeftLength = StringUtils.parseNumber(this.requireContext(), binding.resultsPanel.lengthFrontLeft.getText().toString());
        BerdTextBinding inputs = binding.resultsPanel;
        int frontRightLength = StringUtils.parseNumber(this.requireContext(), inputs.lengthFrontRight.getText().toString());
        int rearLeftLength = StringUtils.parseNumber(this.requireContext(), inputs.lengthRearLeft.getText().toString());
        int rearRightLength = StringUtils.parseNumber(this.requireContext(), inputs.lengthRearRight.getText().toString());
        WheelCalculator.Companion companion = WheelCalculator.Companion;

        // A length counts as valid when it is inside the supported range or not set (0).
        IntRange range = companion.getLENGTH_RANGE();
        // The range test is inclusive at both ends, and 0 passes on its own, so a side with no
        // result never blocks the others.
        if (frontLeftLength <= range.getLast() && range.getFirst() <= frontLeftLength || frontLeftLength == 0) {
            IntRange range1 = companion.getLENGTH_RANGE();
            if (frontRightLength <= range1.getLast() && range1.getFirst() <= frontRightLength || frontRightLength == 0) {
                IntRange range2 = companion.getLENGTH_RANGE();
                if (rearLeftLength <= range2.getLast() && range2.getFirst() <= rearLeftLength || rearLeftLength == 0) {
                    IntRange range3 = companion.getLENGTH_RANGE();
                    if (rearRightLength <= range3.getLast() && range3.getFirst() <= rearRightLength || rearRightLength == 0) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Shows the warning disclaimer before an action. Both buttons share ColorPickDialogListener
     * and carry the same warningChoice; selector 0 handles the negative button and 1 the positive.
     */
    public final void showConfirmDialog(ColorChoice warningChoice) {
        getBinding();
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this.requireContext(), R.style.AlertDialogTheme);
        dialog.setTitle(this.getString(R.string.warning_message));
        dialog.setMessage(this.getString(R.string.warning_disclaimer));
        dialog.setNegativeButton(this.getString(R.string.i_understand), new ColorPickDialogListener(this, warningChoice, 0));
        dialog.setPositiveButton(this.getString(R.string.onDialogDismiss), new ColorPickDialogListener(this, warningChoice, 1));
        dialog.create().show();
    }

    /**
     * Debounces one update task. Removing the queued copy first means only the last post survives:
     * user edits at 0, 200 and 400 ms run the task once, at 900 ms. Non-user updates are still
     * posted, with no delay, so they run after the current main-thread message.
     */
    public final void scheduleTask(DelayedCalculatorUpdate task, boolean isUser) {
        Handler handler = this.mainHandler;
        handler.removeCallbacks(task);
        handler.postDelayed(task, isUser ? this.updateDelayMs : 0L);
    }

    /**
     * Maps the wheel toggle to true for front and false for rear. It returns null when neither
     * button is checked, since the toggle group then reports no checked id.
     */
    public final Boolean getSelectedSide() {
        int checkedButtonId = getBinding().wheelToggle.getCheckedButtonId();
        return checkedButtonId == R.id.frontButton ? Boolean.TRUE : checkedButtonId == R.id.rearButton ? Boolean.FALSE : null;
    }

    /**
     * Turns checkFlangeAsymmetry's result into warning text. Ordinals 0 and 1 mean no warning, 2
     * and 3 fill the message with -30 or 30, and 4 and 5 share the low-cross message.
     */
    public final String getFlangeWarning() {
        CalculatorBinding binding = getBinding();
        String flangeDistanceLeft = String.valueOf(binding.flangeDistanceLeft.getText());
        String flangeDistanceRight = String.valueOf(binding.flangeDistanceRight.getText());
        View flangeDistanceRightLayout = binding.flangeDistanceRightLayout;
        // A hidden right flange layout means single-value mode, and combineSides is told so, so it
        // can build one combined value from the left and right texts.
        boolean isSingleChain = flangeDistanceRightLayout.getVisibility() == View.GONE;
        String combined = CalculatorViewModel.combineSides(flangeDistanceLeft, flangeDistanceRight, isSingleChain);
        int checkedButtonId = getBinding().wheelToggle.getCheckedButtonId();
        // With no wheel selected the check falls back to the front position rather than failing.
        WheelPosition pos = checkedButtonId == R.id.frontButton ? WheelPosition.FRONT : checkedButtonId == R.id.rearButton ? WheelPosition.REAR : WheelPosition.FRONT;
        String asymmetry = String.valueOf(binding.asymmetry.getText());
        String flangeDistanceLeft2 = String.valueOf(binding.flangeDistanceLeft.getText());
        int ordinal = CalculatorViewModel.checkFlangeAsymmetry(pos, asymmetry, flangeDistanceLeft2, combined).ordinal();

        String warning;
        switch (ordinal) {
            case 0:
            case 1:
                warning = "";
                break;
            case 2:
                warning = this.getString(R.string.negative_high_cross_warning, -30);
                break;
            case 3:
                warning = this.getString(R.string.high_cross_message, 30);
                break;
            case 4:
            case 5:
                warning = this.getString(R.string.low_cross_message);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return warning;
    }

    public final CalculatorBinding getBinding() {
        return (CalculatorBinding) binding.getValue();
    }

    /**
     * Turns checkIntersections' result for one side into warning text, using that side's
     * intersection text, both spoke counts and whether the stored spoke heads for the wheel equal
     * "B".
     */
    public final String getSpokeCountWarning(boolean isLeft) {
        CalculatorBinding binding = getBinding();
        String errorMessage;
        if (isLeft) {
            errorMessage = String.valueOf(binding.intersectionsLeft.getText());
        } else {
            errorMessage = String.valueOf(binding.intersectionsRight.getText());
        }
        String spokeCountLeft = String.valueOf(binding.spokeCountLeft.getText());
        String spokeCountRight = String.valueOf(binding.spokeCountRight.getText());
        View spokeCountRightLayout = binding.spokeCountRightLayout;
        boolean isSingleChain = spokeCountRightLayout.getVisibility() == View.GONE;
        Boolean isFront = getSelectedSide();
        // Unboxing requires a selected wheel; with neither button checked, getSelectedSide returns
        // null and this line throws NullPointerException.
        boolean isFrontValue = isFront;
        boolean hasThreeChains = Objects.equals(isFrontValue ? SpokeSettings.frontSpokeHeads.get() : SpokeSettings.rearSpokeHeads.get(), "B");
        Wheel.Companion companion = Wheel.Companion;
        String warning;
        // Both counts come from Wheel.spokeCount with the same single-value flag that
        // getSpokeCountValue uses, so the check sees the values the calculation uses.
        switch (CalculatorViewModel.checkIntersections(isLeft, errorMessage, companion.spokeCount(true, spokeCountLeft, spokeCountRight, isSingleChain), companion.spokeCount(false, spokeCountLeft, spokeCountRight, isSingleChain), hasThreeChains).ordinal()) {
            case 0:
            case 1:
                warning = "";
                break;
            case 2:
                warning = this.getString(2131951772);
                break;
            case 3:
                warning = this.getString(R.string.spoke_count_reduced_4_even_warning, 5);
                break;
            case 4:
                {
                    // Suggests the nearest whole crossing count shifted by 0.17 in both directions.
                    StringBuilder builder = new StringBuilder().append(this.getString(R.string.spoke_count_3_3_message)).append(' ');
                    // Suggests values near the entered crossing count. Below 0.5 the suggestion is
                    // "0.17". Otherwise floor(x + 0.5) rounds half up and 0.17 is subtracted and
                    // added: 2.6 rounds to 3 and yields 3 − 0.17 and 3 + 0.17 joined by ", ". Only
                    // NaN fails both comparisons and reaches "3.17"; text that is not a number
                    // throws NumberFormatException.
                    warning = builder.append(Double.parseDouble(errorMessage) < 0.5 ? "0.17"
                            : Double.parseDouble(errorMessage) >= 0.5
                            ? Math.floor(Double.parseDouble(errorMessage) + 0.5) - 0.17 + ", "
                            + (Math.floor(Double.parseDouble(errorMessage) + 0.5) + 0.17) : "3.17").toString();
                    break;
                }
            case 5:
                warning = this.getString(2131951774);
                break;
            case 6:
                warning = this.getString(R.string.spoke_count_multiple_5_warning, 3);
                break;
            case 7:
                warning = this.getString(R.string.spoke_count_multiple_3_warning, 2);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return warning;
    }

    // DelayedCalculatorUpdate shows this warning on the ERD field.
    public final String getErdWarning() {
        return getLeftPitchCircleWarning();
    }

    /**
     * Combines both pitch-circle values as getFlangeWarning does for flanges, then checks them
     * against the effective rim diameter text. Ordinals 0 and 1 give no warning, 2 and 3 fill
     * their messages with 340 and 650, and 4 gives the high warning.
     */
    public final String getLeftPitchCircleWarning() {
        CalculatorBinding binding = getBinding();
        String pitchCircleLeft = String.valueOf(binding.pitchCircleDiameterLeft.getText());
        String pitchCircleRight = String.valueOf(binding.pitchCircleDiameterRight.getText());
        View pitchCircleRightLayout = binding.pitchCircleDiameterRightLayout;
        // A hidden right pitch-circle layout means single-value mode for combineSides.
        boolean monochainNosipokLakedUp = pitchCircleRightLayout.getVisibility() == View.GONE;
        String pitchCircleError = CalculatorViewModel.combineSides(pitchCircleLeft, pitchCircleRight, monochainNosipokLakedUp);
        String rimWidth = String.valueOf(binding.effectiveRimDiameter.getText());
        String pitchCircleLeft2 = String.valueOf(binding.pitchCircleDiameterLeft.getText());
        int ordinal = CalculatorViewModel.checkRimDiameter(rimWidth, pitchCircleLeft2, pitchCircleError).ordinal();
        String warning;
        switch (ordinal) {
            case 0:
            case 1:
                warning = "";
                break;
            case 2:
                warning = this.getString(R.string.pitch_circle_slightly_low_warning, 340);
                break;
            case 3:
                warning = this.getString(R.string.pitch_circle_too_low_warning, 650);
                break;
            case 4:
                warning = this.getString(R.string.pitch_circle_high_warning);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return warning;
    }

    /**
     * The first call creates the view model in the fragment's store; later calls return that same
     * instance.
     */
    public final CalculatorViewModel getViewModel() {
        return (CalculatorViewModel) this.viewModel.getValue();
    }

    /**
     * Checks one side's flange distance against the wheel position and asymmetry. Ordinals 0 and 1
     * give no warning, 2 to 4 pick their messages, and an unselected wheel falls back to the front
     * position as in getFlangeWarning.
     */
    public final String getFlangeDistanceWarning(boolean isLeft) {
        CalculatorBinding binding = getBinding();
        TextView flangeDistanceView;

        if (isLeft) {
            flangeDistanceView = binding.flangeDistanceLeft;
        } else {
            flangeDistanceView = binding.flangeDistanceRight;
        }

        String flangeDistance = String.valueOf(flangeDistanceView.getText());
        int checkedButtonId = getBinding().wheelToggle.getCheckedButtonId();

        WheelPosition pos = checkedButtonId == R.id.frontButton ? WheelPosition.FRONT :
                checkedButtonId == R.id.rearButton ? WheelPosition.REAR : WheelPosition.FRONT;

        String asymmetry = String.valueOf(binding.asymmetry.getText());
        int ordinal = CalculatorViewModel.checkFlangeDistance(pos, isLeft, asymmetry, flangeDistance).ordinal();
        String warning;
        switch (ordinal) {
            case 0:
            case 1:
                warning = "";
                break;
            case 2:
                warning = getString(R.string.left_flange_inward_warning, 200);
                break;
            case 3:
                warning = getString(R.string.left_flangeRight_outward_warning, 5);
                break;
            case 4:
                warning = getString(R.string.low_spoke_clearance_message);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return warning;
    }

    /**
     * Checks one side's spoke-hole offset. Range checking is passed as off when that side is
     * J-bend or when the wheel's stored spoke type equals "B". Ordinals 2 and 3 fill their
     * messages with 10 and -10.
     */
    public final String getOffsetWarning(boolean isLeft) {
        String offsetHole = String.valueOf((isLeft ? getBinding().offsetSpokeHoleLeft : getBinding().offsetSpokeHoleRight).getText());
        Boolean isFront = getSelectedSide();
        // Like getSpokeCountWarning, this unboxing throws NullPointerException when no wheel is
        // selected.
        boolean isFrontValue = isFront;
        boolean checkOffsetLimits = !SpokeSettings.isJBend(isFrontValue, isLeft) && !Objects.equals(isFrontValue ? SpokeSettings.stateSpokeTypeFront.get() : SpokeSettings.stateSpokeTypeRear.get(), "B");
        String warning;
        switch (CalculatorViewModel.checkOffset(offsetHole, checkOffsetLimits).ordinal()) {
            case 0:
            case 1:
                warning = "";
                break;
            case 2:
                warning = getString(R.string.offset_too_high_warning, 10);
                break;
            case 3:
                warning = getString(R.string.offset_too_low_warning, -10);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return warning;
    }

    /**
     * Checks one side's pitch-circle diameter against the effective rim diameter text, mapping
     * ordinals 2 to 4 to their messages and 0 and 1 to no warning.
     */
    public final String getPitchCircleDiameterWarning(boolean isLeft) {
        CalculatorBinding binding = getBinding();
        String pitchCircleError = String.valueOf((isLeft ? binding.pitchCircleDiameterLeft : binding.pitchCircleDiameterRight).getText());
        String rimWidth = String.valueOf(binding.effectiveRimDiameter.getText());
        int ordinal = CalculatorViewModel.checkPitchCircleDiameter(rimWidth, pitchCircleError).ordinal();
        String warning;
        switch (ordinal) {
            case 0:
            case 1:
                warning = "";
                break;
            case 2:
                warning = getString(R.string.asymmetry_too_low_warning, 200);
                break;
            case 3:
                warning = getString(R.string.asymmetry_too_high_warning, 10);
                break;
            case 4:
                warning = getString(R.string.negative_asymmetry_warning);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return warning;
    }

    /**
     * Starts from the default spoke-count hint with characters 20 to 30 made italic (style 2) and
     * underlined, then replaces it according to checkSpokeCount.
     */
    public final SpannableString getSpokeCountHint(boolean isLeft) {
        CalculatorBinding binding = getBinding();
        SpannableString hint = new SpannableString(this.getString(R.string.spoke_count_hint));
        hint.setSpan(new StyleSpan(2), 20, 30, 33);
        hint.setSpan(new UnderlineSpan(), 20, 30, 33);
        String spokeCountLeft = String.valueOf(binding.spokeCountLeft.getText());
        String spokeCountRight = String.valueOf(binding.spokeCountRight.getText());
        View spokeCountRightLayout = binding.spokeCountRightLayout;
        boolean monochainNosipokLakedUp = spokeCountRightLayout.getVisibility() == View.GONE;
        Wheel.Companion companion = Wheel.Companion;

        switch (CalculatorViewModel.checkSpokeCount(spokeCountLeft,
                companion.spokeCount(true, spokeCountLeft, spokeCountRight, monochainNosipokLakedUp),
                companion.spokeCount(false, spokeCountLeft, spokeCountRight, monochainNosipokLakedUp),
                monochainNosipokLakedUp).ordinal()) {
            // Ordinals 0 to 2 clear the hint, 3 asks for an even count and 6 for an odd one.
            // Ordinals 4 and 5 split by side: left gets even and right odd for 4, the reverse for
            // 5. Ordinal 7 keeps the styled default hint.
            case 0:
            case 1:
            case 2:
                hint = SpannableString.valueOf("");
                break;
            case 3:
                hint = SpannableString.valueOf(getString(R.string.spoke_count_even_message));
                break;
            case 4:
                if (isLeft) {
                    hint = SpannableString.valueOf(getString(R.string.spoke_count_even_message));
                } else {
                    hint = SpannableString.valueOf(getString(R.string.spoke_count_odd_message));
                }
                break;
            case 5:
                if (isLeft) {
                    hint = SpannableString.valueOf(getString(R.string.spoke_count_odd_message));
                } else {
                    hint = SpannableString.valueOf(getString(R.string.spoke_count_even_message));
                }
                break;
            case 6:
                hint = SpannableString.valueOf(getString(R.string.spoke_count_odd_message));
                break;
            case 7:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return hint;
    }

    /**
     * Checks the spoke-hole diameter of both sides, each with that side's pitch circle, spoke
     * count and J-bend flag, but only the left result chooses among the ordinary warnings.
     */
    public final String getSpokeHoleWarning() {
        CalculatorBinding binding = getBinding();
        Boolean isFront = getSelectedSide();
        boolean isFrontValue = isFront;
        boolean hasThreeChains = SpokeSettings.isJBend(isFrontValue, true);
        String offsetHole = String.valueOf(binding.spokeHoleDiameterLeft.getText());
        String pitchCircle = String.valueOf(binding.pitchCircleDiameterLeft.getText());
        String spokeCount = getSpokeCountValue(true);
        SpokeHoleResult angleIssue = CalculatorViewModel.checkSpokeHoleDiameter(offsetHole, pitchCircle, spokeCount, hasThreeChains);
        Boolean isFront2 = getSelectedSide();
        boolean hasThreeRightChains = SpokeSettings.isJBend(isFront2, false);
        String rightOffsetHole = String.valueOf(binding.spokeHoleDiameterRight.getText());
        String rightPitchCircle = String.valueOf(binding.pitchCircleDiameterRight.getText());
        String rightSpokeCount = getSpokeCountValue(false);
        String warning;
        // A fatal right-side result wins over whatever the left side produced, so the error is
        // shown even when the left side is fine.
        if (CalculatorViewModel.checkSpokeHoleDiameter(rightOffsetHole, rightPitchCircle, rightSpokeCount, hasThreeRightChains) == SpokeHoleResult.HI_FATAL) {
            warning = getString(R.string.negative_spoke_hole_error);
        } else {
            switch (angleIssue.ordinal()) {
                case 0:
                case 1:
                    warning = "";
                    break;
                case 2:
                    warning = getString(R.string.obtuse_spoke_warning, 2.8);
                    break;
                case 3:
                    warning = getString(R.string.acute_spoke_warning, 2.4);
                    break;
                case 4:
                    warning = getString(R.string.negative_spoke_hole_error);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        return warning;
    }

    /**
     * The spoke count for one side as the calculation sees it; a hidden right spoke-count layout
     * means a single value covers both sides.
     */
    public final String getSpokeCountValue(boolean isLeft) {
        CalculatorBinding binding = getBinding();
        Wheel.Companion companion = Wheel.Companion;
        String spokeCountLeft = String.valueOf(binding.spokeCountLeft.getText());
        String spokeCountRight = String.valueOf(binding.spokeCountRight.getText());
        View spokeCountRightLayout = binding.spokeCountRightLayout;
        return companion.spokeCount(isLeft, spokeCountLeft, spokeCountRight, spokeCountRightLayout.getVisibility() == View.GONE);
    }

    /**
     * Combines both flange distances, then checks the width between holes against them. Ordinal 2
     * fills its message with 50 and 3 reports an invalid hub width.
     */
    public final String getWidthBetweenHolesWarning() {
        CalculatorBinding binding = getBinding();
        String leftFlangeDistance = String.valueOf(binding.flangeDistanceLeft.getText());
        String rightFlangeDistance = String.valueOf(binding.flangeDistanceRight.getText());
        View flangeDistanceRightLayout = binding.flangeDistanceRightLayout;
        boolean isSingleChain = flangeDistanceRightLayout.getVisibility() == View.GONE;
        String result = CalculatorViewModel.combineSides(leftFlangeDistance, rightFlangeDistance, isSingleChain);
        String widthBetweenHoles = String.valueOf(binding.widthBetweenHoles.getText());
        String leftFlangeDistance2 = String.valueOf(binding.flangeDistanceLeft.getText());
        String warning;
        switch (CalculatorViewModel.checkWidthBetweenHoles(widthBetweenHoles, leftFlangeDistance2, result).ordinal()) {
            case 0:
            case 1:
                warning = "";
                break;
            case 2:
                warning = getString(R.string.width_too_small_warning, 50);
                break;
            case 3:
                warning = getString(R.string.invalid_hub_width_error);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return warning;
    }

    /**
     * Switches between single and dual input for a left/right pair. show true hides the right
     * layout and returns the single message; false shows it and returns the dual message. update
     * controls whether the left layout's start icon is changed as well.
     */
    public final String toggleRightSideLayout(boolean update, boolean show, TextInputLayout leftLayout, TextInputLayout rightLayout) {
        String message;
        if (show) {
            if (update) {
                applyStartIconAndFocus(leftLayout, 2131230924);
            }

            rightLayout.setVisibility(View.GONE);
            message = this.getString(R.string.spokes_single_message);
        } else {
            if (update) {
                applyStartIconAndFocus(leftLayout, 2131230923);
            }

            rightLayout.setVisibility(View.VISIBLE);
            message = this.getString(R.string.spokes_dual_message);
        }

        return message;
    }

    /**
     * Shows an info dialog with an icon and message. flipHorizontally true mirrors the icon by
     * setting scaleX to -1, false resets it to 1, and null leaves the scale as inflated. The
     * positive button has no listener, so it only dismisses.
     */
    public final void showInfoDialog(int iconResId, String message, Boolean flipHorizontally) {
        getBinding();
        View view = this.getLayoutInflater().inflate(R.layout.dialog_info, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iconImage);

        if (flipHorizontally != null) {
            imageView.setScaleX(flipHorizontally ? -1.0F : 1.0F);
        }

        imageView.setImageDrawable(ContextCompat.getDrawable(this.requireContext(), iconResId));
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.requireContext(), R.style.AlertDialogTheme);
        builder.setCancelable(true);
        builder.setView(view);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.error_got_it), null);
        builder.show();
    }

    /**
     * Opens the hub select dialog with the same sign-in gate, title choice and button setup as
     * showPositionDialog, but the text listener watches two fields here.
     */
    public final CalculatorBinding showSelectionDialogWithSummary(Boolean isFront, SelectType selection) {
        CalculatorBinding binding = getBinding();
        if (AuthHelper.isSignedIn()) {
            if (isFront != null) {
                StringUtils.hideKeyboard(this);

                SpokeSelectDialog dialog = new SpokeSelectDialog(this.requireContext(), isFront, selection);
                View contentView = dialog.contentView;

                View tempView = contentView.findViewById(R.id.hubFrontField);
                // Both fields must be AutoCompleteTextView in the dialog's content layout, or the
                // casts throw ClassCastException.
                TextView spokeSelectView = (AutoCompleteTextView) tempView;

                View tempView2 = contentView.findViewById(R.id.hubSpokeCountField);
                TextView nippleSelectView = (AutoCompleteTextView) tempView2;

                String title;

                switch (selection.ordinal()) {
                    case 0:
                        title = this.getString(R.string.position_count_left_base_front_title);
                        break;
                    case 1:
                        title = this.getString(R.string.position_count_right_base_front_title);
                        break;
                    case 2:
                        title = this.getString(R.string.position_count_left_base_rear_title);
                        break;
                    case 3:
                        title = this.getString(R.string.position_count_right_base_rear_title);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                dialog.setPositiveButton(title, new DialogClickListener2(selection, this, dialog, 0));
                AlertDialog alertDialog = dialog.create();

                alertDialog.show();
                // The positive button stays disabled until a text listener enables it; both fields
                // share the same TextChangeListener selector 0, so either edit re-runs the same
                // check.
                alertDialog.getButton(-1).setEnabled(false);
                alertDialog.getButton(-3).setOnClickListener(new ClickDispatcher(dialog, 0));

                spokeSelectView.addTextChangedListener(new TextChangeListener(dialog, alertDialog, 0));
                nippleSelectView.addTextChangedListener(new TextChangeListener(dialog, alertDialog, 0));
            }
        } else {
            startSignIn();
        }

        return binding;
    }

    /**
     * Opens the hub edit dialog for the chosen wheel, prefilled from the stored hub geometry and
     * spoke counts. Does nothing when no wheel is selected.
     */
    public final void showRimOptionDialog(Boolean isFront, RimOption option) {
        getBinding();

        if (isFront != null) {
            Context context = this.requireContext();
            boolean isFrontValue = isFront;
            String flangeDistanceLeft = SpokeSettings.getFlangeDistanceLeft(isFront);
            String flangeDistanceRight = SpokeSettings.getFlangeDistanceRight(isFront);
            String offsetLeft = SpokeSettings.getOffsetSpokeHoleLeft(isFront);
            String offsetRight = SpokeSettings.getOffsetSpokeHoleRight(isFront);
            String pitchCircleLeft = SpokeSettings.getPitchCircleDiameterLeft(isFront);
            String pitchCircleRight = SpokeSettings.getPitchCircleDiameterRight(isFront);
            // Integer.MAX_VALUE is passed as the default and marks a count that is not set.
            int leftCount = SpokeSettings.getLeftSpokeCount(Integer.MAX_VALUE, isFrontValue);
            int rightCount = SpokeSettings.getRightSpokeCount(Integer.MAX_VALUE, isFrontValue);
            // The total stays unset when either side is unset.
            List totalCounts = CollectionsKt.listOf(StringUtils.intToString(leftCount != Integer.MAX_VALUE && rightCount != Integer.MAX_VALUE ? leftCount + rightCount : Integer.MAX_VALUE));
            List leftCounts = CollectionsKt.listOf(StringUtils.intToString(SpokeSettings.frontSpokeCountFor(Integer.MAX_VALUE, isFrontValue)));
            List rightCounts = CollectionsKt.listOf(StringUtils.intToString(SpokeSettings.rearSpokeCountFor(Integer.MAX_VALUE, isFrontValue)));
            String spokeHoleLeft = SpokeSettings.getSpokeHoleDiameterLeft(isFront);
            String spokeHoleRight = SpokeSettings.getSpokeHoleDiameterRight(isFront);
            String hubStandard = SpokeSettings.getSpokeTypeState(isFront);
            String pairedSpokeLeft = SpokeSettings.getPairedSpokeLeft(isFront);
            String pairedSpokeRight = SpokeSettings.getPairedSpokeRight(isFront);
            String hubNotes = SpokeSettings.getSpokeCountSide(isFront);
            // Names and notes are empty, and each count list holds a single entry, so the dialog
            // starts from the stored values rather than from a catalogue hub.
            HubEditDialog dialog = new HubEditDialog(
                context, isFrontValue,
                new Hub(
                    "", "",
                    flangeDistanceLeft,
                    flangeDistanceRight,
                    offsetLeft,
                    offsetRight,
                    pitchCircleLeft,
                    pitchCircleRight,
                    totalCounts,
                    leftCounts,
                    rightCounts,
                    spokeHoleLeft,
                    spokeHoleRight,
                    hubStandard,
                    pairedSpokeLeft,
                    pairedSpokeRight,
                    hubNotes,
                    "",
                    isFrontValue,
                    0.0f,
                    CollectionsKt.emptyList(),
                    true,
                    "",
                    0,
                    ""),
                option);

            String title;

            // The two RimOption ordinals reuse the same two titles as showSideDialog; any other
            // ordinal throws NoWhenBranchMatchedException.
            switch (option.ordinal()) {
                case 0:
                    title = getString(2131951742);
                    break;
                case 1:
                    title = getString(2131951736);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            dialog.setPositiveButton(title, new BuilderConfirmListener(this, dialog, 0));
            AlertDialog alertDialog = dialog.create();

            alertDialog.show();
            alertDialog.getButton(-1).setEnabled(false);
            // Attached after show because DialogButtonToggleLambda wraps the shown AlertDialog,
            // whose positive button starts disabled.
            dialog.setListener(new DialogButtonToggleLambda(alertDialog, 0));
        }
    }

    /**
     * Copies all stored settings for the selected wheel into the view model and the fields, then
     * recalculates both wheels. Called on every resume after any pending link import.
     */
    public final void refreshUi() {
        Boolean isFront = getSelectedSide();

        if (isFront == null) {
            // With no wheel selected, the lacing state is set from fixed values instead of stored
            // ones.
            CalculatorViewModel.updateLacing(getViewModel(), "JL", "Both", "Both", "Left", "Both", false, false, 224);
        } else if (Objects.equals(isFront, Boolean.TRUE)) {
            CalculatorViewModel viewModel = getViewModel();
            // The front and rear branches pass the same seven kinds of stored state, each from its
            // own wheel's preferences.
            CalculatorViewModel.bindFilters(viewModel, SpokeSettings.stateSpokeTypeFront.get(), SpokeSettings.statePCDFront.get(), SpokeSettings.stateFDFront.get(), SpokeSettings.stateSCFront.get(), SpokeSettings.stateCFront.get(), SpokeSettings.handednessFrontLeft.get(), SpokeSettings.handednessFrontRight.get(), 32);
        } else if (Objects.equals(isFront, Boolean.FALSE)) {
            CalculatorViewModel viewModel = getViewModel();
            CalculatorViewModel.bindFilters(viewModel, SpokeSettings.stateSpokeTypeRear.get(), SpokeSettings.statePCDRear.get(), SpokeSettings.stateFDRear.get(), SpokeSettings.stateSCRear.get(), SpokeSettings.stateCRear.get(), SpokeSettings.handednessRearLeft.get(), SpokeSettings.handednessRearRight.get(), 32);
        }

        // Read again after the view-model update, so the fields below follow the toggle as it
        // stands now.
        Boolean isFront2 = getSelectedSide();
        CalculatorBinding binding = getBinding();
        // The mode toggle's icon and the upload buttons below both follow
        // SpokeSettings.isInternal, so they always change together.
        int internal = SpokeSettings.isInternal() ? R.drawable.toggle_dark : R.drawable.toggle;

        binding.modeToggle.setImageDrawable(ContextCompat.getDrawable(this.requireContext(), internal));
        String value;
        value = SpokeSettings.getNippleType(isFront2);
        // No filtering, so the nipple dropdown does not open while values are restored.
        binding.nipplesExtInt.setText(value, false);
        value = SpokeSettings.getEffectiveRimDiameter(isFront2);
        binding.effectiveRimDiameter.setText(value);
        value = SpokeSettings.getAsymmetry(isFront2);
        binding.asymmetry.setText(value);

        // Icons depend on the wheel, so they are only set when one is selected.
        if (isFront2 != null) {
            TextInputLayout asymmetryLayout = binding.asymmetryLayout;
            applyStartIconAndFocus(asymmetryLayout, isFront2.booleanValue() ? 2131230892 : 2131230893);
            TextInputLayout nipplesLayout = binding.nipplesExtIntLayout;
            String internalNipple = getString(R.string.nipple_front_int);
            // The stored nipple is compared with the localized internal-nipple label, so a stored
            // value only counts as internal when it matches the current label text.
            boolean notInternal = isFront2.booleanValue() ? !Objects.equals(SpokeSettings.frontNipple.get(), internalNipple) : !Objects.equals(SpokeSettings.rearNipple.get(), internalNipple);
            applyStartIconAndFocus(nipplesLayout, notInternal ? R.drawable.ic_gen3_nipple_left : R.drawable.ic_gen3_nipple_right);
        }

        value = SpokeSettings.getWidthBetweenHoles(isFront2);
        binding.widthBetweenHoles.setText(value);
        // With no wheel selected, the label shows Float.MAX_VALUE formatted by formatFloat instead
        // of a rim name; the hub label below does the same.
        String rimMessage = this.getString(R.string.spoke_length_default, isFront2 == null ? StringUtils.formatFloat(Float.MAX_VALUE) : isFront2.booleanValue() ? SpokeSettings.frontRimName.get() : SpokeSettings.rearRimName.get());
        binding.textRim.setText(rimMessage);
        String hubMessage = this.getString(R.string.spoke_count_default, isFront2 == null ? StringUtils.formatFloat(Float.MAX_VALUE) : isFront2.booleanValue() ? SpokeSettings.frontHubName.get() : SpokeSettings.rearHubName.get());
        binding.textHub.setText(hubMessage);
        boolean isInternal = SpokeSettings.isInternal();
        View buttonHubUpload = binding.buttonHubUpload;
        View buttonRimUpload = binding.buttonRimUpload;

        if (isInternal) {
            buttonRimUpload.setVisibility(View.VISIBLE);
            buttonHubUpload.setVisibility(View.VISIBLE);
        } else {
            buttonRimUpload.setVisibility(View.GONE);
            buttonHubUpload.setVisibility(View.GONE);
        }

        // Each setText here fires the field's watcher from viewCreated, so restoring values runs
        // the same path as user edits.
        value = SpokeSettings.getPitchCircleDiameterLeft(isFront2);
        binding.pitchCircleDiameterLeft.setText(value);
        value = SpokeSettings.getPitchCircleDiameterRight(isFront2);
        binding.pitchCircleDiameterRight.setText(value);
        value = SpokeSettings.getFlangeDistanceLeft(isFront2);
        binding.flangeDistanceLeft.setText(value);
        value = SpokeSettings.getFlangeDistanceRight(isFront2);
        binding.flangeDistanceRight.setText(value);
        value = SpokeSettings.getOffsetSpokeHoleLeft(isFront2);
        binding.offsetSpokeHoleLeft.setText(value);
        value = SpokeSettings.getOffsetSpokeHoleRight(isFront2);
        binding.offsetSpokeHoleRight.setText(value);
        value = SpokeSettings.getSpokeHoleDiameterLeft(isFront2);
        binding.spokeHoleDiameterLeft.setText(value);
        value = SpokeSettings.getSpokeHoleDiameterRight(isFront2);
        binding.spokeHoleDiameterRight.setText(value);
        value = SpokeSettings.getPairedSpokeLeft(isFront2);
        binding.pairedSpokeLeft.setText(value);
        value = SpokeSettings.getPairedSpokeRight(isFront2);
        binding.pairedSpokeRight.setText(value);
        binding.spokeCountLeft.setText(SpokeSettings.getSpokeCountLeft(isFront2));
        binding.spokeCountRight.setText(SpokeSettings.getSpokeCountRight(isFront2));
        // Intersection fields are emptied when no wheel is selected and otherwise show the stored
        // float through formatFloat.
        String leftTensionText = isFront2 == null ? "" : StringUtils.formatFloat(isFront2.booleanValue() ? SpokeSettings.frontIntersectionsLeft.get() : SpokeSettings.rearIntersectionsLeft.get());
        binding.intersectionsLeft.setText(leftTensionText);
        String rightTensionText = isFront2 != null ? StringUtils.formatFloat(isFront2.booleanValue() ? SpokeSettings.frontIntersectionsRight.get() : SpokeSettings.rearIntersectionsRight.get()) : "";
        binding.intersectionsRight.setText(rightTensionText);
        BerdTextBinding inputs = binding.resultsPanel;
        inputs.handednessView.setHandednessLeft(SpokeSettings.getHandednessLeft(isFront2));
        inputs.handednessView.setHandednessRight(SpokeSettings.getHandednessRight(isFront2));
        // Unlike showFieldDialog, which fills only one slot, both wheels are recalculated and
        // published together, each result marked valid.
        if (isFront2 != null) {
            CalculatorViewModel viewModel = getViewModel();
            Wheel frontWheel = SpokeSettings.buildWheelState(WheelPosition.FRONT);
            Wheel rearWheel = SpokeSettings.buildWheelState(WheelPosition.REAR);
            SpokeLengths frontResult = CalculatorViewModel.calculateSpokeLengths(frontWheel);
            frontResult.valid = true;
            SpokeLengths rearResult = CalculatorViewModel.calculateSpokeLengths(rearWheel);
            rearResult.valid = true;
            HubPair hubPair = new HubPair(frontResult, rearResult);
            viewModel.spokeResults.update(hubPair);
        }
    }

    public final void startSignIn() {
        String tosUrl = getString(R.string.general_tos_url);
        String privacyPolicyUrl = getString(R.string.policy);
        // Both the terms link and the privacy-policy link must be present before the sign-in
        // intent is built.
        StringUtils.requireNotNull(tosUrl, "tosUrl cannot be null");
        StringUtils.requireNotNull(privacyPolicyUrl, "privacyPolicyUrl cannot be null");
        // E-mail sign-in through FirebaseUI, with the sign-in theme, the launcher icon as logo and the terms links.
        Intent intent = AuthUI.getInstance().createSignInIntentBuilder()
                .setAvailableProviders(Arrays.asList(new AuthUI.IdpConfig.EmailBuilder().build()))
                .setTheme(R.style.SignInTheme).setLogo(2131689472)
                .setTosAndPrivacyPolicyUrls(tosUrl, privacyPolicyUrl).build();
        // The result comes back through the launcher registered in the constructor.
        this.signInLauncher.launch(intent);
    }

    // The toolbar menu's first item: signing in opens the account settings.
    public final void openSettings() {
        // Has no behaviour of its own beyond starting sign-in.
        startSignIn();
    }

    // Builds the shop cart link from the spoke lengths in range and opens it.
    public final void openCartLink(ColorChoice warningChoice, boolean showShareRef) {
        CalculatorBinding binding = this.getBinding();
        String[] spokeArray;

        // The shop's spoke-id array is chosen by the warning choice's ordinal; any ordinal beyond
        // the two handled throws NoWhenBranchMatchedException.
        switch (warningChoice.ordinal()) {
            case 0:
                spokeArray = getResources().getStringArray(2130903044);
                break;
            case 1:
                spokeArray = getResources().getStringArray(2130903040);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Lengths are parsed from the results panel the same way areInputsValid does, so the two
        // methods agree on which sides are in range.
        int frontLeftLength = StringUtils.parseNumber(this.requireContext(), binding.resultsPanel.lengthFrontLeft.getText().toString());
        BerdTextBinding inputs = binding.resultsPanel;
        int frontRightLength = StringUtils.parseNumber(this.requireContext(), inputs.lengthFrontRight.getText().toString());
        int rearLeftLength = StringUtils.parseNumber(this.requireContext(), inputs.lengthRearLeft.getText().toString());
        int rearRightLength = StringUtils.parseNumber(this.requireContext(), inputs.lengthRearRight.getText().toString());
        StringBuilder cart = new StringBuilder("https://spokeshop.example/cart/");
        this.getBinding();
        WheelCalculator.Companion companion = WheelCalculator.Companion;
        String reference = "";

        IntRange range = companion.getLENGTH_RANGE();
        if (frontLeftLength <= range.getLast() && range.getFirst() <= frontLeftLength) {
            // The array index is the length minus 178, so length 178 reads entry 0 and 260 reads
            // entry 82. Each in-range side adds "id:count," in the order front left, front right,
            // rear left, rear right; out-of-range sides add nothing.
            String spokeId = spokeArray[frontLeftLength - 178];
            // Counts use Integer.MAX_VALUE as the unset default and are turned into text by
            // intToString.
            reference = spokeId + ":" + StringUtils.intToString(SpokeSettings.getLeftSpokeCount(Integer.MAX_VALUE, true)) + ",";
        }

        IntRange range1 = companion.getLENGTH_RANGE();
        if (frontRightLength <= range1.getLast() && range1.getFirst() <= frontRightLength) {
            StringBuilder builder = new StringBuilder(reference).append(spokeArray[frontRightLength - 178]).append(':');
            reference = builder.append(StringUtils.intToString(SpokeSettings.getRightSpokeCount(Integer.MAX_VALUE, true))).append(',').toString();
        }

        IntRange range2 = companion.getLENGTH_RANGE();
        if (rearLeftLength <= range2.getLast() && range2.getFirst() <= rearLeftLength) {
            StringBuilder builder = new StringBuilder(reference).append(spokeArray[rearLeftLength - 178]).append(':');
            reference = builder.append(StringUtils.intToString(SpokeSettings.getLeftSpokeCount(Integer.MAX_VALUE, false))).append(',').toString();
        }

        IntRange range3 = companion.getLENGTH_RANGE();
        if (rearRightLength <= range3.getLast() && range3.getFirst() <= rearRightLength) {
            StringBuilder builder = new StringBuilder(reference).append(spokeArray[rearRightLength - 178]).append(':');
            reference = builder.append(StringUtils.intToString(SpokeSettings.getRightSpokeCount(Integer.MAX_VALUE, false))).append(',').toString();
        }

        String cartUrl = cart.append(reference).toString();
        // The reference-number text is inserted only when showShareRef is true, before the total
        // label and its colon.
        StringBuilder totalBuilder = new StringBuilder(showShareRef ? new StringBuilder(cartUrl).append(getString(R.string.reference_number)).toString() : cartUrl)
                .append(getString(R.string.total_w)).append(':');

        IntRange range4 = companion.getLENGTH_RANGE();
        // The total adds the stored count for each in-range side and 0 for the others, using 0 as
        // the default, so a side without a usable length adds nothing.
        int total = frontLeftLength <= range4.getLast() && range4.getFirst() <= frontLeftLength ? SpokeSettings.frontSpokeCountFor(0, true) : 0;
        IntRange range5 = companion.getLENGTH_RANGE();
        total = total + (frontRightLength <= range5.getLast() && range5.getFirst() <= frontRightLength ? SpokeSettings.rearSpokeCountFor(0, true) : 0);
        IntRange range6 = companion.getLENGTH_RANGE();
        total = total + (rearLeftLength <= range6.getLast() && range6.getFirst() <= rearLeftLength ? SpokeSettings.frontSpokeCountFor(0, false) : 0);
        IntRange range7 = companion.getLENGTH_RANGE();
        total = total + (rearRightLength <= range7.getLast() && range7.getFirst() <= rearRightLength ? SpokeSettings.rearSpokeCountFor(0, false) : 0);

        String withTotal = totalBuilder.append(StringUtils.intToString(total)).append(',').toString();
        // The nipple part appears only when the stored total spoke count is positive; the closing
        // text is appended in both cases.
        String url = new StringBuilder(SpokeSettings.getTotalSpokeCount() > 0 ? new StringBuilder(withTotal).append(getString(R.string.nipple_name)).append(':').append(SpokeSettings.getTotalSpokeCount()).toString() : withTotal)
                .append(getString(R.string.thank_you)).toString();
        // Opened with ACTION_VIEW; startActivity throws ActivityNotFoundException when no
        // installed app handles the link.
        this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }
}
