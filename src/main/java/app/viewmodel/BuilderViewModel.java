package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.zalrevio.LeftSpokeResult;
import app.zalrevio.RightSpokeResult;
import app.zalrevio.TensionState;

/**
 * State of the builder screen: the left and right spoke counts with the current spoke, both
 * wheels' tensions, and one-off events (FlagChangedEvent) for the fragment.
 */
public abstract class BuilderViewModel extends ViewModel {
    public final MutableLiveData<LeftSpokeResult> leftSpokeCount = new MutableLiveData<>();
    public final MutableLiveData<RightSpokeResult> rightSpokeCount = new MutableLiveData<>();
    public final MutableLiveData<TensionState> tensionState = new MutableLiveData<>();
    public final EventFlow<Object> events = new EventFlow<>();
}
