/*
 * Applies one-argument events from the builder screen as a Kotlin function. Indexes 0 and 1 take a
 * number and make it the current spoke of the right or left side. Any other index takes a
 * FlagChangedEvent, switches the beta setting and refreshes the microphone icon. A spoke update
 * reads the side's current result, keeps whether it was valid or invalid and keeps its spoke
 * total. It then sets a new result carrying the given spoke, so that LiveData's active observers
 * are notified.
 */
package app.zalrevio;

import androidx.lifecycle.MutableLiveData;

import app.settings.SpokeSettings;
import app.viewmodel.BuilderViewModel;

import com.dorvator.spokecalculator.ui.zalrevio.BuilderFragment;

import kotlin.Unit;

public final class SpokeValueConsumer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int index;
    public final BuilderFragment fragment;

    public SpokeValueConsumer(BuilderFragment fragment, int i) {
        super(1);
        this.index = i;
        this.fragment = fragment;
    }

    public final void applySpokeValue(final int newCount) {
        switch (this.index) {
            case 0: {
                BuilderViewModel viewModel = this.fragment.getViewModel();
                MutableLiveData rightSpokeObservable = viewModel.rightSpokeCount;
                RightSpokeResult newRightSpokeResult;
                // Example: RightSpokeValid(1, 32) with newCount 5 becomes RightSpokeValid(5, 32).
                // A null value is not a RightSpokeValid, so it falls to the invalid branch and
                // becomes RightSpokeInvalid(null, newCount).
                if (rightSpokeObservable.getValue() instanceof RightSpokeValid) {
                    RightSpokeResult rightSpokeResult = (RightSpokeResult) rightSpokeObservable.getValue();
                    Integer n2 = rightSpokeResult != null ? rightSpokeResult.getSpokesTotal() : null;
                    newRightSpokeResult = new RightSpokeValid(newCount, n2);
                } else {
                    // Only this branch can see an unset value, which is why the null check matters
                    // here.
                    RightSpokeResult rightSpokeResult = (RightSpokeResult) rightSpokeObservable.getValue();
                    Integer n2 = rightSpokeResult != null ? rightSpokeResult.getSpokesTotal() : null;
                    newRightSpokeResult = new RightSpokeInvalid(n2, newCount);
                }
                viewModel.rightSpokeCount.setValue(newRightSpokeResult);
                return;
            }
            // Any index other than 0 updates the left side, though invoke calls this only with
            // index 1.
            default: {
                BuilderViewModel viewModel = this.fragment.getViewModel();
                MutableLiveData leftSpokeObservable = viewModel.leftSpokeCount;
                LeftSpokeResult newLeftSpokeResult;
                if (leftSpokeObservable.getValue() instanceof LeftSpokeValid) {
                    LeftSpokeResult leftSpokeResult = (LeftSpokeResult) leftSpokeObservable.getValue();
                    Integer n2 = leftSpokeResult != null ? leftSpokeResult.getSpokesTotal() : null;
                    newLeftSpokeResult = new LeftSpokeValid(newCount, n2);
                } else {
                    LeftSpokeResult leftSpokeResult = (LeftSpokeResult) leftSpokeObservable.getValue();
                    Integer n2 = leftSpokeResult != null ? leftSpokeResult.getSpokesTotal() : null;
                    newLeftSpokeResult = new LeftSpokeInvalid(n2, newCount);
                }
                viewModel.leftSpokeCount.setValue(newLeftSpokeResult);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                // The argument arrives boxed and intValue unwraps it; an argument that is not a
                // Number throws ClassCastException.
                applySpokeValue(((Number) p1).intValue());
                return unit;
            case 1:
                applySpokeValue(((Number) p1).intValue());
                return unit;
            default: {
                // setBeta receives the event's flag, and the icon update runs after the setting is
                // saved.
                FlagChangedEvent event = (FlagChangedEvent) p1;
                if (event.enabled) {
                    SpokeSettings.setBeta(true);
                    fragment.updateMicIcon();
                } else {
                    SpokeSettings.setBeta(false);
                    fragment.updateMicIcon();
                }
                return unit;
            }
        }
    }
}
