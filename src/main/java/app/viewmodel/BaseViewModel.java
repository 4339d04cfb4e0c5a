package app.viewmodel;

import androidx.lifecycle.ViewModel;

/** A view model with a stream of one-shot events for its screen. */
public abstract class BaseViewModel extends ViewModel {
    public final EventFlow<Object> eventBus = new EventFlow<>();
}
