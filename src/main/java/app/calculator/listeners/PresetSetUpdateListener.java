/*
 * Deletes one saved wheel preset when a dialog item is confirmed. The stored index selects a name
 * from the wheelNames set in SpokeSettings. That name is removed from wheelNames, and then every
 * wheels entry saved under it is removed, with presetsNamed doing the matching. Each step builds a
 * new set and stores it with its own apply().
 */
package app.calculator.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;

import app.settings.SpokeSettings;
import prefs.PreferenceStore;
import prefs.StringSetPref;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PresetSetUpdateListener implements DialogInterface.OnClickListener {
    /**
     * Position of the chosen name in the iteration order of the wheelNames set.
     */
    public final int value;

    public PresetSetUpdateListener(int value) {
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultInt = CalculatorFragment.DEFAULT_INT;
        SpokeSettings.instance.getClass();
        StringSetPref wheelNamesPref = SpokeSettings.wheelNames;
        Set old = wheelNamesPref.get();
        // Both elementAt lookups use this set, which is read before any write. Because
        // SetsKt.minus returns a new set, the second lookup finds the same name as the first.
        Iterable names = wheelNamesPref.get();
        int value = this.value;
        // The index points into the names set, the one the dialog lists, and the wheels entries
        // saved under that name go with it. An index past the end throws
        // IndexOutOfBoundsException.
        Set updated = SetsKt.minus(old, CollectionsKt.elementAt(names, value));
        SharedPreferences.Editor putStringSet = ((PreferenceStore) wheelNamesPref.store).edit().putStringSet((String) wheelNamesPref.key, updated);
        Intrinsics.checkNotNullExpressionValue(putStringSet, "editor.putStringSet(key, value)");
        putStringSet.apply();

        StringSetPref wheelsPref = SpokeSettings.wheels;
        // Removes all matching entries in one step. If no entry matches, the wheels set is written
        // back unchanged.
        updated = SetsKt.minus(wheelsPref.get(), (Iterable) presetsNamed(wheelsPref.get(), (String) CollectionsKt.elementAt(names, value)));
        putStringSet = ((PreferenceStore) wheelsPref.store).edit().putStringSet((String) wheelsPref.key, updated);
        Intrinsics.checkNotNullExpressionValue(putStringSet, "editor.putStringSet(key, value)");
        putStringSet.apply();
    }

    /** The wheels-set entries saved under this name (DialogClickListener stores "...?name=" + name + "&..."). */
    public static List<String> presetsNamed(Set<String> wheels, String name) {
        List<String> found = new ArrayList<>();
        for (String entry : wheels) {
            // indexOf returns -1 when there is no "?name=", which makes start 5. The check below
            // then skips that entry.
            int start = entry.indexOf("?name=") + 6;
            // The trailing "&" makes the match exact rather than a prefix match. For example, name
            // "Ro" does not match "...?name=Road&...", because the character after "Ro" is 'a',
            // not '&'.
            if (start >= 6 && entry.startsWith(name + "&", start)) {
                found.add(entry);
            }
        }
        return found;
    }
}
