package app.ui.binding;

import android.widget.Toast;

import com.dorvator.spokecalculator.R;
import com.dorvator.spokecalculator.ui.calculator.CalculatorFragment;

import app.calculator.listeners.LeftFlagEvent;
import app.calculator.listeners.RightFlagEvent;
import app.settings.SpokeSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Action run for each one-shot event of a view model. Kind 4 serves CalculatorFragment: a beta
 * sign-in or sign-out (LeftFlagEvent, telling whether beta is now on) is stored with setBeta, and
 * it or an account deletion (RightFlagEvent, telling whether it worked) is told by a toast; then
 * the screen is refreshed, so the beta icon and the upload buttons follow.
 */
public final class ScopeLauncher implements Function1<Object, Unit> {
    public final Object target;
    public final int kind;

    public ScopeLauncher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object event) {
        CalculatorFragment fragment = (CalculatorFragment) target;
        if (fragment.getView() == null) {
            return Unit.INSTANCE;
        }
        if (event instanceof RightFlagEvent) {
            Toast.makeText(fragment.requireContext(), ((RightFlagEvent) event).enabled ? R.string.account_deleted : R.string.account_not_deleted, Toast.LENGTH_SHORT).show();
        } else if (event instanceof LeftFlagEvent) {
            SpokeSettings.setBeta(((LeftFlagEvent) event).enabled);
            Toast.makeText(fragment.requireContext(), ((LeftFlagEvent) event).enabled ? R.string.beta_signed_in : R.string.signed_out, Toast.LENGTH_SHORT).show();
        }
        fragment.refreshUi();
        return Unit.INSTANCE;
    }
}
