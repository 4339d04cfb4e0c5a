package widgets;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function0;

/** A TextWatcher that calls the wrapped function after each change of the text. */
public final class TextWatcherAdapter implements TextWatcher {

    private final Function0<?> action;

    public TextWatcherAdapter(Function0<?> action) {
        this.action = action;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        action.invoke();
    }
}
