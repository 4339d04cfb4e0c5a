/*
 * A one-argument Kotlin function that enables or disables an AlertDialog's positive button from a
 * Boolean it receives. Every kind and every nested branch does the same thing: it passes the
 * Boolean to setEnabled on getButton(-1), which is DialogInterface.BUTTON_POSITIVE.
 */
package app.calculator.listeners;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.appcompat.app.AlertDialog;
import kotlin.Unit;

public final class DialogButtonToggleLambda extends Lambda<Unit> implements Function1<Object, Unit> {
    public final int kind;
    public final AlertDialog dialog;

    public DialogButtonToggleLambda(AlertDialog alertDialog, int i) {
        super(1);
        this.kind = i;
        this.dialog = alertDialog;
    }

    @Override
    public final Unit invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        AlertDialog alertDialog = this.dialog;
        switch (kind) {
            case 0:
                // A non-Boolean argument throws ClassCastException and a null throws
                // NullPointerException on unboxing. getButton returns null until the dialog has
                // been shown.
                boolean enabled = ((Boolean) obj).booleanValue();
                switch (kind) {
                    case 0:
                        alertDialog.getButton(-1).setEnabled(enabled);
                        break;
                    default:
                        alertDialog.getButton(-1).setEnabled(enabled);
                        break;
                }
                return unit;
            default:
                boolean enabledValue = ((Boolean) obj).booleanValue();
                switch (kind) {
                    case 0:
                        alertDialog.getButton(-1).setEnabled(enabledValue);
                        break;
                    default:
                        alertDialog.getButton(-1).setEnabled(enabledValue);
                        break;
                }
                return unit;
        }
    }
}
