/*
 * Screen for entering spoke tensions for a left and a right wheel, by typing or by speech, with
 * values recorded through the TensionCalculator view model. The constructor sets up the lazy view
 * model and binding and registers two activity-result launchers, each paired with a
 * TensionObserver. createView subscribes to view-model events and LiveData, wires the inputs,
 * wheels and icons to helper listeners, and fills in the spoke counts. launchSpeechRecognition
 * starts the recognizer through the launcher picked by direction. handleSpeechResult parses the
 * first result, records it, and prompts again when recording fails.
 */
package com.dorvator.spokecalculator.ui.zalrevio;

import base.BaseFragment;
import kotlinx.coroutines.Dispatchers;
import launch.LaunchData;

import kotlin.jvm.internal.Reflection;

import app.settings.SpokeSettings;

import kotlin.jvm.internal.Intrinsics;

import app.calculator.listeners.CreationExtrasSupplier;
import app.calculator.listeners.ViewModelFactorySupplier;
import app.calculator.listeners.ViewModelStoreSupplier;

import app.zalrevio.SpokeCountClickListener;
import app.zalrevio.SpokeCountUpdater;
import app.zalrevio.SpokeSelectClickListener;
import app.zalrevio.SpokeValueConsumer;
import app.zalrevio.BuilderObserver;
import app.zalrevio.TensionCalculator;
import app.zalrevio.TensionEditorActionListener;
import app.zalrevio.TensionObserver;

import widgets.TextWatcherAdapter;

import util.StringUtils;

import kotlin.LazyKt;

import app.ui.binding.DispatchLambda;

import runtime.RuntimeChecks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import com.dorvator.spokecalculator.R;
import com.dorvator.spokecalculator.features.shared.views.WheelTensionView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;



import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import databinding.BuilderBinding;

import androidx.core.content.ContextCompat;

import prefs.BoolPref;
import prefs.IntPref;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class BuilderFragment extends BaseFragment {
    public static final int ZERO_VALUE = 0;
    public final Lazy binding;
    public final ViewModelLazy viewModel;
    public final ActivityResultLauncher leftSpeechLauncher;
    public final ActivityResultLauncher rightSpeechLauncher;

    public BuilderFragment() {
        // lazyOwner yields this fragment, so the store, factory and extras suppliers all resolve
        // against it.
        Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TensionCalculator.class), new ViewModelStoreSupplier(lazyOwner, 1), new ViewModelFactorySupplier(this, lazyOwner, 1), new CreationExtrasSupplier(lazyOwner, 1));

        DispatchLambda bindingProducer = new DispatchLambda(this, 9);
        this.binding = LazyKt.lazy(bindingProducer);
        // One launcher per wheel: the right one is paired with TensionObserver 0 and the left with
        // 1. Both are created at construction, before any view exists.
        ActivityResultContracts.StartActivityForResult c = new ActivityResultContracts.StartActivityForResult();
        TensionObserver callback = new TensionObserver(this, ZERO_VALUE);
        this.rightSpeechLauncher = this.registerResultHandler(callback, c);
        ActivityResultContracts.StartActivityForResult c2 = new ActivityResultContracts.StartActivityForResult();
        TensionObserver callback2 = new TensionObserver(this, 1);
        this.leftSpeechLauncher = this.registerResultHandler(callback2, c2);

    }

    public final BuilderBinding getBinding() {
        return (BuilderBinding) this.binding.getValue();
    }

    public final TensionCalculator getViewModel() {
        return (TensionCalculator) this.viewModel.getValue();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Falls back to the default instance when unset. LaunchData.uri is read on every resume
        // and imported into SpokeSettings when non-null.
        if (LaunchData.instance == null) {
            LaunchData.instance = LaunchData.defaultInstance;
        }
        Intrinsics.checkNotNull(LaunchData.instance);
        Uri uri = LaunchData.uri;
        if (uri != null) {
            SpokeSettings.importFromUri(uri);
        }
        // Refreshed on every resume, so the beta icon reflects current availability when the user
        // returns.
        this.updateMicIcon();
    }

    @Override
    public final void viewCreated(Bundle bundle) {
        // Forces the lazy binding to be created.
        getBinding();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup group) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Events are collected on the main dispatcher, and the job goes into subscriptions, which
        // destroyView clears.
        RuntimeChecks.addTo(
                StringUtils.launchCollect(getViewModel().events, Dispatchers.getMain(),
                        new SpokeValueConsumer(this, 2)), subscriptions);
        // Observer 1 follows the right spoke count, 0 the left, and 2 the tension state.
        getViewModel().rightSpokeCount.observe(getViewLifecycleOwner(), new BuilderObserver(1, this));
        getViewModel().leftSpokeCount.observe(getViewLifecycleOwner(), new BuilderObserver(0, this));
        getViewModel().tensionState.observe(getViewLifecycleOwner(), new BuilderObserver(2, this));

        BuilderBinding binding = this.getBinding();
        binding.betaIcon.setOnClickListener(new SpokeCountClickListener(this, 0));
        this.getViewModel();
        Context context = this.requireContext();
        // the mic buttons are only shown when a speech recognizer is installed
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 65536);
        Intrinsics.checkNotNullExpressionValue(activities, "queryIntentActivities(...)");
        // When a matching activity exists, micRight gets selector 0 and micLeft gets 1.
        if (activities.size() > 0) {
            binding.micRight.setOnClickListener(
                    new SpokeSelectClickListener(0, binding, this));
            binding.micLeft.setOnClickListener(
                    new SpokeSelectClickListener(1, binding, this));
        } else {
            View view = binding.micLeft;
            Intrinsics.checkNotNullExpressionValue(view, "micLeft");
            view.setVisibility(8);
            View view2 = binding.micRight;
            Intrinsics.checkNotNullExpressionValue(view2, "micRight");
            view2.setVisibility(8);
        }

        TextView spokeCountLeft = binding.spokeCountLeftInput;
        Intrinsics.checkNotNullExpressionValue(spokeCountLeft, "spokeCountLeft");
        // The watchers are attached before the setText calls below, so the initial counts also
        // pass through SpokeCountUpdater.
        spokeCountLeft.addTextChangedListener(new TextWatcherAdapter(
                new SpokeCountUpdater(ZERO_VALUE, binding, this)));
        TextView spokeCountRight = binding.spokeCountRightInput;
        Intrinsics.checkNotNullExpressionValue(spokeCountRight, "spokeCountRight");
        spokeCountRight.addTextChangedListener(new TextWatcherAdapter(
                new SpokeCountUpdater(1, binding, this)));
        BoolPref front = SpokeSettings.front;
        // The counts start from the calculator's until a count typed here has been kept.
        IntPref keptLeft = SpokeSettings.spokeCountBuilderLeft;
        IntPref keptRight = SpokeSettings.spokeCountBuilderRight;
        // A kept count is used whenever its key exists in the backing preferences, whatever its
        // value.
        spokeCountLeft.setText(StringUtils.toText(keptLeft.store.prefs.contains(keptLeft.key) ? keptLeft.get() : SpokeSettings.frontSpokeCountFor(Integer.MAX_VALUE, front.get())));
        spokeCountRight.setText(
                StringUtils.toText(keptRight.store.prefs.contains(keptRight.key) ? keptRight.get() : SpokeSettings.rearSpokeCountFor(Integer.MAX_VALUE, front.get())));

        // Wheel taps are routed with index 0 for the right wheel and 1 for the left.
        SpokeValueConsumer spokeValueConsumer = new SpokeValueConsumer(this, 0);
        binding.wheelTensionViewRight.setCurrentSpokeClickListener(spokeValueConsumer);
        spokeValueConsumer = new SpokeValueConsumer(this, 1);
        binding.wheelTensionViewLeft.setCurrentSpokeClickListener(spokeValueConsumer);
        // Editor actions use index 0 for the left tension input and 1 for the right.
        TensionEditorActionListener editorActionListener = new TensionEditorActionListener(0,
                binding, this);
        binding.tensionLeftInput.setOnEditorActionListener(editorActionListener);
        editorActionListener = new TensionEditorActionListener(1,
                binding, this);
        binding.tensionRightInput.setOnEditorActionListener(editorActionListener);
        // End icons use indexes 1 (left) and 2 (right); betaIcon above uses 0.
        SpokeCountClickListener spokeCountClickListener = new SpokeCountClickListener(this, 1);
        binding.leftInputLayout.setEndIconOnClickListener(spokeCountClickListener);
        spokeCountClickListener = new SpokeCountClickListener(this, 2);
        binding.rightInputLayout.setEndIconOnClickListener(spokeCountClickListener);

        ConstraintLayout root = this.getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void destroyView() {
        // Clears subscriptions, which holds the event collection added in createView.
        subscriptions.clear();
    }

    /**
     * direction 1 uses the left launcher and 2 the right; any other value returns before
     * launching. The prompt names the spoke, and the language is the default locale.
     */
    public final void launchSpeechRecognition(int currentSpoke, int direction) {
        getBinding();
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
        intent.putExtra("android.speech.extra.PROMPT",
                this.getString(R.string.speak_your_number,
                        new Object[]{String.valueOf(currentSpoke)}));
        try {
            if (direction != 1) {
                if (direction != 2) {
                    return;
                }
                this.rightSpeechLauncher.launch(intent);
                return;
            }
            this.leftSpeechLauncher.launch(intent);

        } catch (ActivityNotFoundException e) {
            // A missing recognizer shows a toast instead of throwing.
            Toast.makeText(this.requireContext(),
                    this.getString(R.string.speech_not_supported), Toast.LENGTH_LONG).show();
        }


    }

    public final void handleSpeechResult(ActivityResult result, int direction,
                                         WheelTensionView wheelView) {
        BuilderBinding binding = this.getBinding();
        Intent data = result.getData();
        // Only result code -1 with data is handled; anything else is ignored.
        if (result.getResultCode() == -1 && data != null) {
            ArrayList results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            if (results != null && !results.isEmpty()) {
                // Only the first recognition result is used.
                String tensionText = (String) results.get(ZERO_VALUE);
                Intrinsics.checkNotNull(tensionText);
                // Non-numeric text is dropped without prompting again.
                if (StringUtils.isNumeric(tensionText)) {
                    double tension = Double.parseDouble(tensionText);
                    WheelTensionView leftWheel = binding.wheelTensionViewLeft;
                    Intrinsics.checkNotNullExpressionValue(leftWheel, "wheelTensionViewLeft");
                    WheelTensionView rightWheel = binding.wheelTensionViewRight;
                    Intrinsics.checkNotNullExpressionValue(rightWheel, "wheelTensionViewRight");
                    // When recordTension returns false, recognition is relaunched in the same
                    // direction for this wheel's current spoke.
                    if (!getViewModel().recordTension(tension, direction, leftWheel,
                            rightWheel)) {
                        launchSpeechRecognition(wheelView.getCurrentSpoke(),
                                direction);
                    }
                }
            }
        }
    }

    public final void showInfoDialog() {
        this.getBinding();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.requireContext(), R.style.DeshedSpokeDialog);
        builder.setCancelable(true);
        builder.setTitle(this.getString(R.string.info_title));
        builder.setMessage(this.getString(R.string.info_message));

        // The null listener means the button only closes the dialog.
        builder.setPositiveButton(this.getString(R.string.ok), null);
        builder.show();
    }

    public final void updateMicIcon() {
        BuilderBinding binding = this.getBinding();
        boolean isAvailable = SpokeSettings.isBetaAvailable();
        // Picks one of two drawables depending on SpokeSettings.isBetaAvailable().
        int iconRes = isAvailable ? 2131230895: 2131230894;
        binding.betaIcon.setImageDrawable(ContextCompat.getDrawable(this.requireContext(), iconRes));
    }

}
