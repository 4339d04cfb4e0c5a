/*
 * Makes an auto-complete field filter and drop down its suggestions with no typed text, opening
 * the list whenever it gains focus or is clicked while it is enabled and has an adapter.
 */
package com.dorvator.spokecalculator.features.shared.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * A suggestion field of the rim and hub editors that shows its whole list at once: on focus and
 * on a tap, without typing first.
 */
public class AutoCompleteTextViewInstant extends MaterialAutoCompleteTextView {

    public AutoCompleteTextViewInstant(Context context) {
        super(context);
    }

    public AutoCompleteTextViewInstant(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCompleteTextViewInstant(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean enoughToFilter() {
        // Always true, so an empty field, or one with a single letter, still filters and drops
        // down.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // showDropDown needs a visible window to anchor its popup, so focus gained while the
        // window is hidden opens nothing.
        if (focused && isEnabled() && getAdapter() != null && getWindowVisibility() == VISIBLE) {
            showDropDown();
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (isEnabled() && getAdapter() != null) {
            showDropDown();
        }
        return handled;
    }
}
