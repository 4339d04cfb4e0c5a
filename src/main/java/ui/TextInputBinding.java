package ui;

import com.google.android.material.textfield.TextInputLayout;

/** A text input layout whose error ClickDispatcher kind 2 clears on click. */
public final class TextInputBinding {
    public final TextInputLayout layout;

    public TextInputBinding(TextInputLayout layout) {
        this.layout = layout;
    }
}
