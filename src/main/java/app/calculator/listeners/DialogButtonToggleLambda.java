package app.calculator.listeners;

import K4.l_2;
import L4.i_2;
import g.j_2;
import z4.s_2;

/**
 * Both kinds, and both inner branches, do the same thing: set the enabled state of h(-1) on dialog
 * from the argument.
 */
public final class DialogButtonToggleLambda extends i_2 implements l_2 {
    public final int kind;
    public final j_2 dialog;

    public DialogButtonToggleLambda(j_2 alertDialog, int i) {
        super(1);
        this.kind = i;
        this.dialog = alertDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        s_2 unit = s_2.a;
        j_2 alertDialog = this.dialog;
        switch (kind) {
            case 0:
                // The argument must be a non-null Boolean; null fails on unboxing and other types
                // fail on the cast.
                boolean enabled = ((Boolean) obj).booleanValue();
                switch (kind) {
                    case 0:
                        alertDialog.h(-1).setEnabled(enabled);
                        break;
                    default:
                        alertDialog.h(-1).setEnabled(enabled);
                        break;
                }
                return unit;
            default:
                boolean enabledValue = ((Boolean) obj).booleanValue();
                switch (kind) {
                    case 0:
                        alertDialog.h(-1).setEnabled(enabledValue);
                        break;
                    default:
                        alertDialog.h(-1).setEnabled(enabledValue);
                        break;
                }
                return unit;
        }
    }
}
