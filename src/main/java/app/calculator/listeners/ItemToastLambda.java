/*
 * Shows a short toast naming an action and the hub's ID when this one-argument function object is
 * invoked. The action code given to the constructor picks the verb. invoke casts its argument to
 * Void, delegates to showMessage and returns Unit, so the object can stand in for any Kotlin
 * Function1 callback.
 */
package app.calculator.listeners;

import android.content.Context;
import android.widget.Toast;

import model.Hub;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemToastLambda extends Lambda implements Function1 {
    /**
     * Action code: 0 shows deleted, 1 demoted and 2 promoted. Every other value shows uploaded.
     */
    public final int action;
    public final Context context;
    public final Hub item;

    public ItemToastLambda(Context context, Hub wheelHub, int action) {
        // The 1 passed to the Kotlin Lambda base is the function's arity.
        super(1);
        this.action = action;
        this.context = context;
        this.item = wheelHub;
    }

    public final void showMessage() {
        Context context = this.context;
        final Hub item = this.item;
        switch (this.action) {
            case 0:
                // Duration 0 is Toast.LENGTH_SHORT. getID is called on the hub only now, so a null
                // hub throws when the toast is built.
                Toast.makeText(context, "deleted " + item.getID(), 0).show();
                break;
            case 1:
                Toast.makeText(context, "demoted " + item.getID(), 0).show();
                break;
            case 2:
                Toast.makeText(context, "promoted " + item.getID(), 0).show();
                break;
            default:
                Toast.makeText(context, "uploaded " + item.getID(), 0).show();
                break;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0: {
                // Only null survives this cast, since Void cannot be instantiated. Anything else
                // throws ClassCastException and no toast is shown.
                Void value = (Void) obj;
                showMessage();
                return unit;
            }
            case 1: {
                Void value = (Void) obj;
                showMessage();
                return unit;
            }
            case 2: {
                Void value = (Void) obj;
                showMessage();
                return unit;
            }
            default: {
                Void value = (Void) obj;
                showMessage();
                return unit;
            }
        }
    }
}
