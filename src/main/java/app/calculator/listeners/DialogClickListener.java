/*
 * Handles two dialog confirmations chosen by kind. Kind 0 saves a named wheel preset: it reads the
 * name from a text field and adds an entry to the wheels string set in SpokeSettings. That entry
 * is a link holding the name followed by the front and rear wheels' deep links. It then adds the
 * bare name to the wheelNames set. Any other kind posts FlagChangedEvent(false) on the builder
 * fragment's view model events. PresetSetUpdateListener finds these wheels entries again by the
 * "?name=" + name + "&" pattern written here.
 */
package app.calculator.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;
import com.dorvator.spokecalculator.ui.zalrevio.BuilderFragment;
import app.viewmodel.BuilderViewModel;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Set;

import app.model.WheelPosition;
import app.settings.SpokeSettings;
import prefs.PreferenceStore;
import prefs.StringSetPref;
import app.zalrevio.FlagChangedEvent;
import network.NetworkUtils;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * A TextInputEditText for kind 0 and a BuilderFragment for any other kind; it is cast
     * according to kind.
     */
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target;
        switch (this.kind) {
            case 0:
                target = this.target;
                int defaultInt = CalculatorFragment.DEFAULT_INT;
                // String.valueOf turns a null Editable into the text "null" instead of throwing.
                String entryName = String.valueOf(((TextInputEditText) target).getText());
                String prefix = "https://zalrevio.example/pages/calculator/app/?name=";
                SpokeSettings.instance.getClass();
                StringSetPref wheelsPref = SpokeSettings.wheels;
                // Builds a new set rather than changing the stored one. Saving an existing name
                // again leaves wheelNames unchanged but adds a second wheels entry if the deep
                // links differ.
                Set wheelLinks = SetsKt.plus(wheelsPref.get(), prefix + entryName + "&" + SpokeSettings.getWheel(WheelPosition.FRONT).createDeepLink() + "&" + SpokeSettings.getWheel(WheelPosition.REAR).createDeepLink());
                SharedPreferences.Editor putStringSet = ((PreferenceStore) wheelsPref.store).edit().putStringSet((String) wheelsPref.key, wheelLinks);
                Intrinsics.checkNotNullExpressionValue(putStringSet, "editor.putStringSet(key, value)");
                // apply() writes in the background. The wheels set is written before the name set,
                // each through its own editor.
                putStringSet.apply();
                StringSetPref wheelNamesPref = SpokeSettings.wheelNames;
                Set wheelNames = SetsKt.plus(wheelNamesPref.get(), entryName);
                SharedPreferences.Editor putStringSet2 = ((PreferenceStore) wheelNamesPref.store).edit().putStringSet((String) wheelNamesPref.key, wheelNames);
                Intrinsics.checkNotNullExpressionValue(putStringSet2, "editor.putStringSet(key, value)");
                putStringSet2.apply();
                break;
            default:
                target = this.target;
                int zeroValue = BuilderFragment.ZERO_VALUE;
                // Kinds other than 0 expect target to be the BuilderFragment.
                BuilderFragment fragment = (BuilderFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                BuilderViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                if (NetworkUtils.isConnected()) {
                    viewModel.events.post(new FlagChangedEvent(false));
                } else {
                    viewModel.events.post(new FlagChangedEvent(false));
                }
                break;
        }
    }
}
