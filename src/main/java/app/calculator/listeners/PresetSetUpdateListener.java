package app.calculator.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;

import app.settings.SpokeSettings;
import app.util.PreferenceStore;
import app.util.StringPref;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Deletes the preset at index value from both the names set and the wheels set.
 */
public final class PresetSetUpdateListener implements DialogInterface.OnClickListener {
    public final int value;

    public PresetSetUpdateListener(int value) {
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultInt = CalculatorFragment.DEFAULT_INT;
        SpokeSettings.instance.getClass();
        StringPref wheelNamesPref = SpokeSettings.wheelNames;
        Set old = wheelNamesPref.get();
        Iterable names = wheelNamesPref.get();
        int value = this.value;
        // The index is looked up separately in each set's iteration order, so both orders must
        // match for the right pair to be removed. An index past the end throws
        // IndexOutOfBoundsException.
        Set updated = SetsKt.minus(old, CollectionsKt.elementAt(names, value));
        SharedPreferences.Editor putStringSet = ((PreferenceStore) wheelNamesPref.store).edit().putStringSet((String) wheelNamesPref.key, updated);
        Intrinsics.checkNotNullExpressionValue(putStringSet, "editor.putStringSet(key, value)");
        putStringSet.apply();

        StringPref wheelsPref = SpokeSettings.wheels;
        updated = SetsKt.minus(wheelsPref.get(), CollectionsKt.elementAt(wheelsPref.get(), value));
        putStringSet = ((PreferenceStore) wheelsPref.store).edit().putStringSet((String) wheelsPref.key, updated);
        Intrinsics.checkNotNullExpressionValue(putStringSet, "editor.putStringSet(key, value)");
        putStringSet.apply();
    }
}
