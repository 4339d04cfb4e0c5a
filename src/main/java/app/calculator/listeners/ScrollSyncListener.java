/*
 * Keeps the calculator header in step with scrolling and hides the keyboard on every scroll
 * change. It reads the scroll view's current offset from the binding rather than from the callback
 * arguments.
 */
package app.calculator.listeners;

import android.view.View;

import databinding.CalculatorBinding;
import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;

import util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollSyncListener implements View.OnScrollChangeListener {
    public final CalculatorFragment fragment;
    public final CalculatorBinding binding;

    public ScrollSyncListener(CalculatorBinding binding, CalculatorFragment fragment) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onScrollChange(View view, int currentX, int currentY, int lastX, int lastY) {
        int defaultInt = CalculatorFragment.DEFAULT_INT;
        CalculatorFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CalculatorBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        StringUtils.hideKeyboard(fragment);
        // The show and hide thresholds differ, which leaves a dead zone between them. For example,
        // with a 100 px header the header shows at a scroll of 50 or less and hides above 150.
        // Between 51 and 150 it keeps whatever state it already had, so it does not flicker near
        // one edge.
        if (((double) binding.scrollView.getScrollY()) <= ((double) binding.header.getHeight()) * 0.5d) {
            StringUtils.show(binding.header);
        } else if (((double) binding.scrollView.getScrollY()) > 1.5d * ((double) binding.header.getHeight())) {
            StringUtils.hide(binding.header);
        }
    }
}
