package com.dorvator.spokecalculator.ui.zalrevio;

import K0.BaseFragment;
import K0.CoroutineDispatchers;
import K0.ImportState;

import L4.DialogBuilderFactory;

import M0.SpokeSettings;

import Q3.Intrinsics;

import R0.CreationExtrasSupplier;
import R0.ViewModelFactorySupplier;
import R0.ViewModelStoreSupplier;

import S0.SpokeCountClickListener;
import S0.SpokeCountUpdater;
import S0.SpokeSelectClickListener;
import S0.SpokeValueConsumer;
import S0.BuilderObserver;
import S0.TensionCalculator;
import S0.TensionEditorActionListener;
import S0.TensionObserver;

import T0.TextWatcherAdapter;

import V1.StringUtils;

import W3.Helpers;

import X.DispatchLambda;

import a0.OwnerProvider;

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

import d.ActivityResultData;
import d.SignInLauncher;

import e.StartActivityContract;

import g.AlertParams;

import g0.LazyOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import t2.AlertDialogBuilder;

import J0.BuilderBinding;

import C.ContextResources;

import n5.BoolPref;

import z4.LazyBinding;
import z4.LazyHolder;
import z4.LazyMode;

/**
 * Builder screen with a left and a right wheel tension view. Tensions are entered by typing,
 * tapping a spoke, or speech.
 */
public final class BuilderFragment extends BaseFragment {
    public static final int ZERO_VALUE = 0;
    public final LazyBinding binding;
    public final ViewModelLazy viewModel;
    public final SignInLauncher leftSpeechLauncher;
    public final SignInLauncher rightSpeechLauncher;

    public BuilderFragment() {
        LazyOwner ownerProducer = new LazyOwner(2, this);
        LazyHolder lazyOwner = Helpers.lazy(LazyMode.NONE, new OwnerProvider(ownerProducer, 2));
        this.viewModel = new ViewModelLazy(DialogBuilderFactory.kotlinClassOf(TensionCalculator.class), new ViewModelStoreSupplier(lazyOwner, 1), new ViewModelFactorySupplier(this, lazyOwner, 1), new CreationExtrasSupplier(lazyOwner, 1));

        DispatchLambda bindingProducer = new DispatchLambda(this, 9);
        this.binding = new LazyBinding(bindingProducer);
        // Activity result launchers have to be registered while the fragment is being constructed,
        // not after it is created. Flag 0 goes with the right launcher and 1 with the left.
        StartActivityContract c = new StartActivityContract();
        TensionObserver callback = new TensionObserver(this, ZERO_VALUE);
        this.rightSpeechLauncher = this.registerForActivityResult(callback, c);
        StartActivityContract c2 = new StartActivityContract();
        TensionObserver callback2 = new TensionObserver(this, 1);
        this.leftSpeechLauncher = this.registerForActivityResult(callback2, c2);

    }

    public final BuilderBinding getBinding() {
        return (BuilderBinding) this.binding.getValue();
    }

    public final TensionCalculator getViewModel() {
        return (TensionCalculator) this.viewModel.getValue();
    }

    @Override
    public final void onResume() {
        // Setting mCalled directly satisfies the fragment's check that the super method ran.
        this.mCalled = true;
        // Filling in the default first keeps the null check below from failing when nothing is
        // pending.
        if (ImportState.pending == null) {
            ImportState.pending = ImportState.defaultPending;
        }
        Intrinsics.checkNotNull(ImportState.pending);
        Uri uri = ImportState.pendingUri;
        if (uri != null) {
            // Runs on every resume while a pending uri is set.
            SpokeSettings.importFromUri(uri);
        }
        // Refreshed on each resume, so a change in beta availability made elsewhere shows up.
        this.updateMicIcon();
    }

    @Override
    public final void onViewCreated(Bundle bundle) {
        mCalled = true;
        getBinding();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullWithMessage(
                StringUtils.launchCollect(getViewModel().tensionUpdates, CoroutineDispatchers.dispatcher,
                        new SpokeValueConsumer(this, 2)), flowTag);
        getViewModel().leftTension.observe(this, new BuilderObserver(1, this));
        getViewModel().rightTension.observe(this, new BuilderObserver(0, this));
        getViewModel().micState.observe(this, new BuilderObserver(2, this));

        BuilderBinding binding = this.getBinding();
        binding.betaIcon.setOnClickListener(new SpokeCountClickListener(this, 0));
        this.getViewModel();
        Context context = this.requireContext();
        // the mic buttons are only shown when a speech recognizer is installed
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 65536);
        Intrinsics.checkNotNullExpressionValue(activities, "queryIntentActivities(...)");
        if (activities.size() > 0) {
            binding.micRight.setOnClickListener(
                    new SpokeSelectClickListener(0, binding, this));
            binding.micLeft.setOnClickListener(
                    new SpokeSelectClickListener(1, binding, this));
        } else {
            View view = binding.micLeft;
            Intrinsics.checkNotNullExpressionValue(view, "micLeft");
            // 8 is View.GONE, so the hidden buttons take no space in the layout.
            view.setVisibility(8);
            View view2 = binding.micRight;
            Intrinsics.checkNotNullExpressionValue(view2, "micRight");
            view2.setVisibility(8);
        }

        TextView spokeCountLeft = binding.spokeCountLeft;
        Intrinsics.checkNotNullExpressionValue(spokeCountLeft, "spokeCountLeft");
        // The watchers are added before setText below, so the initial counts also pass through
        // SpokeCountUpdater.
        spokeCountLeft.addTextChangedListener(new TextWatcherAdapter(
                new SpokeCountUpdater(ZERO_VALUE, binding, this)));
        TextView spokeCountRight = binding.spokeCountRight;
        Intrinsics.checkNotNullExpressionValue(spokeCountRight, "spokeCountRight");
        spokeCountRight.addTextChangedListener(new TextWatcherAdapter(
                new SpokeCountUpdater(1, binding, this)));
        BoolPref front = SpokeSettings.front;
        spokeCountLeft.setText(StringUtils.toText(SpokeSettings.frontSpokeCountFor(Integer.MAX_VALUE, front.get())));
        spokeCountRight.setText(
                StringUtils.toText(SpokeSettings.rearSpokeCountFor(Integer.MAX_VALUE, front.get())));

        SpokeValueConsumer spokeValueConsumer = new SpokeValueConsumer(this, 0);
        // Consumer flag 0 goes with the right wheel and 1 with the left.
        binding.wheelTensionViewRight.setCurrentSpokeClickListener(spokeValueConsumer);
        spokeValueConsumer = new SpokeValueConsumer(this, 1);
        binding.wheelTensionViewLeft.setCurrentSpokeClickListener(spokeValueConsumer);
        TensionEditorActionListener editorActionListener = new TensionEditorActionListener(0,
                binding, this);
        binding.tensionInputLeft.setOnEditorActionListener(editorActionListener);
        editorActionListener = new TensionEditorActionListener(1,
                binding, this);
        binding.tensionInputRight.setOnEditorActionListener(editorActionListener);
        SpokeCountClickListener spokeCountClickListener = new SpokeCountClickListener(this, 1);
        binding.leftInputLayout.setEndIconOnClickListener(spokeCountClickListener);
        spokeCountClickListener = new SpokeCountClickListener(this, 2);
        binding.rightInputLayout.setEndIconOnClickListener(spokeCountClickListener);

        ConstraintLayout root = this.getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * direction 1 launches the left recognizer and 2 the right; any other value returns without
     * launching. The prompt shows the spoke number.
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
            Toast.makeText(this.requireContext(),
                    this.getString(R.string.speech_not_supported), Toast.LENGTH_LONG).show();
        }


    }

    public final void handleSpeechResult(ActivityResultData result, int direction,
                                         WheelTensionView wheelView) {
        BuilderBinding binding = this.getBinding();
        Intent data = result.data;
        // -1 is Activity.RESULT_OK. Only the first recognition result is used, and non-numeric
        // text is ignored without feedback.
        if (result.resultCode == -1 && data != null) {
            ArrayList results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            if (results != null && !results.isEmpty()) {
                String tensionText = (String) results.get(ZERO_VALUE);
                Intrinsics.checkNotNull(tensionText);
                if (StringUtils.isNumeric(tensionText)) {
                    double tension = Double.parseDouble(tensionText);
                    WheelTensionView leftWheel = binding.wheelTensionViewLeft;
                    Intrinsics.checkNotNullExpressionValue(leftWheel, "wheelTensionViewLeft");
                    WheelTensionView rightWheel = binding.wheelTensionViewRight;
                    Intrinsics.checkNotNullExpressionValue(rightWheel, "wheelTensionViewRight");
                    // When recordTension returns false, recognition starts again for wheelView's
                    // current spoke. This repeats until it returns true or a result is cancelled
                    // or not numeric.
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
        AlertDialogBuilder builder = new AlertDialogBuilder(this.requireContext(), R.style.DeshedSpokeDialog);
        AlertParams params = (AlertParams) builder.params;
        // The dialog can be dismissed with back or by tapping outside it. The OK button has no
        // listener of its own.
        params.cancelable = true;
        builder.setTitle(this.getString(R.string.info_title));
        builder.setMessage(this.getString(R.string.info_message));

        builder.setPositiveButton(this.getString(R.string.ok), null);
        builder.show();
    }

    public final void updateMicIcon() {
        BuilderBinding binding = this.getBinding();
        boolean isAvailable = SpokeSettings.isBetaAvailable();
        // The icon follows beta availability, re-read on every call.
        int iconRes = isAvailable ? 2131230895: 2131230894;
        binding.betaIcon.setImageDrawable(ContextResources.getDrawable(this.requireContext(), iconRes));
    }

}
