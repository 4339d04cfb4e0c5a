/*
 * Handles a pick in the nipple type dropdown. Position 0 stores the extended label and any other
 * position the internal label. The value goes into the front or rear nipple setting of
 * SpokeSettings, chosen by the fragment's selected side. The layout's start icon is then switched
 * to the matching drawable.
 */
package app.calculator.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dorvator.spokecalculator.R;
import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;
import com.google.android.material.textfield.TextInputLayout;

import databinding.CalculatorBinding;
import app.settings.SpokeSettings;
import kotlin.jvm.internal.Intrinsics;

public final class NippleSelectListener implements AdapterView.OnItemClickListener {
    public final CalculatorFragment fragment;
    public final CalculatorBinding binding;

    public NippleSelectListener(CalculatorBinding calculatorBinding, CalculatorFragment calculatorFragment) {
        this.fragment = calculatorFragment;
        this.binding = calculatorBinding;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CalculatorFragment calculatorFragment = this.fragment;
        CalculatorBinding calculatorBinding = this.binding;
        int defaultInt = CalculatorFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(calculatorFragment, "this$0");
        Intrinsics.checkNotNullParameter(calculatorBinding, "$this_apply");
        SpokeSettings instance = SpokeSettings.INSTANCE;
        Boolean selectedSide = calculatorFragment.getSelectedSide();
        // Only position 0 means extended. Every other position, not just 1, is treated as
        // internal.
        String string = calculatorFragment.getString(position == 0 ? R.string.alt_nipples_extended : R.string.alt_nipples_internal);
        Intrinsics.checkNotNull(string);
        instance.getClass();
        Boolean bool = selectedSide;
        // A null selected side throws here, so no setting is written when no side is chosen. TRUE
        // writes the front value and FALSE the rear.
        Intrinsics.checkNotNull(bool);
        if (bool) {
            // The stored value is the localized label text itself, which case 21 of
            // CalculatorClickListener compares against alt_nipples_extended to choose its flange
            // drawable.
            SpokeSettings.nipplesFront.setValue(string);
        } else {
            SpokeSettings.nipplesRear.setValue(string);
        }
        TextInputLayout nipplesExtIntLayout = calculatorBinding.nipplesExtIntLayout;
        Intrinsics.checkNotNullExpressionValue(nipplesExtIntLayout, "nipplesExtIntLayout");
        // The icon follows the same position test as the stored label, so the icon and the setting
        // always agree.
        CalculatorFragment.applyStartIconAndFocus(nipplesExtIntLayout, position == 0 ? R.drawable.nipple_head_extended : R.drawable.nipple_head_internal);
    }
}
