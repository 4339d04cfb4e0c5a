/*
 * Reports a failed task on a rim by showing a short toast built from an operation word and the
 * rim's ID, with kind choosing the word.
 */
package app.calculator.listeners;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import app.model.Rim;

/**
 * Shows a toast naming the rim whose operation failed; {@link #kind} selects the operation.
 */
public final class ToastFailureListener implements OnFailureListener {
    public final int kind;
    public final Context context;
    public final Rim rim;

    public ToastFailureListener(Context context, Rim rim, int kind) {
        this.kind = kind;
        this.context = context;
        this.rim = rim;
    }

    @Override
    public final void onFailure(Exception it) {
        // Kind 0 names promote, 1 delete, 2 demote, and any other value upload; every case uses
        // the same rim and context.
        switch (kind) {
            case 0 -> {
                // Duration 0 is Toast.LENGTH_SHORT, and the exception itself is not shown to the
                // user.
                Toast.makeText(context, "failed to promote " + rim.getID(), 0).show();
            }
            case 1 -> {
                Toast.makeText(context, "failed to delete " + rim.getID(), 0).show();
            }
            case 2 -> {
                Toast.makeText(context, "failed to demote " + rim.getID(), 0).show();
            }
            default -> {
                Toast.makeText(context, "failed to upload " + rim.getID(), 0).show();
            }
        }
    }
}
