/*
 * Shows a short toast when a Firestore task on a hub fails. Kind picks the verb: 0 is delete, 1 is
 * demote, 2 is promote, and any other value is upload. The hub's id completes the message. The
 * exception is checked for null but its details are not shown.
 */
package app.calculator.listeners;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import model.Hub;

import kotlin.jvm.internal.Intrinsics;

public final class UploadFailureListener implements OnFailureListener {
    /**
     * BuilderConfirmListener passes 3, which falls through to the upload message.
     */
    public final int kind;
    public final Context context;
    public final Hub hub;

    public UploadFailureListener(Context ctx, Hub hub, int kind) {
        this.kind = kind;
        this.context = ctx;
        this.hub = hub;
    }

    @Override
    public final void onFailure(Exception it) {
        Context ctx;
        Hub hub;
        switch (this.kind) {
            case 0:
                ctx = this.context;
                hub = this.hub;
                Intrinsics.checkNotNullParameter(ctx, "$ctx");
                Intrinsics.checkNotNullParameter(hub, "$hub");
                Intrinsics.checkNotNullParameter(it, "it");
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(ctx, "failed to delete " + hub.getID(), 0).show();
                break;
            case 1:
                ctx = this.context;
                hub = this.hub;
                Intrinsics.checkNotNullParameter(ctx, "$ctx");
                Intrinsics.checkNotNullParameter(hub, "$hub");
                Intrinsics.checkNotNullParameter(it, "it");
                Toast.makeText(ctx, "failed to demote " + hub.getID(), 0).show();
                break;
            case 2:
                ctx = this.context;
                hub = this.hub;
                Intrinsics.checkNotNullParameter(ctx, "$ctx");
                Intrinsics.checkNotNullParameter(hub, "$hub");
                Intrinsics.checkNotNullParameter(it, "it");
                Toast.makeText(ctx, "failed to promote " + hub.getID(), 0).show();
                break;
            default:
                ctx = this.context;
                hub = this.hub;
                Intrinsics.checkNotNullParameter(ctx, "$ctx");
                Intrinsics.checkNotNullParameter(hub, "$hub");
                Intrinsics.checkNotNullParameter(it, "it");
                Toast.makeText(ctx, "failed to upload " + hub.getID(), 0).show();
                break;
        }
    }
}
