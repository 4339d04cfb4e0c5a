/*
 * Reports a failed Firestore task for a RimFilterDialog by logging the exception through Log2 and
 * showing a short toast, with kind choosing between the download and the update message.
 */
package app.listeners;

import logging.Log2;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

public final class FilterFailureListener implements OnFailureListener {
    public final int kind;
    public final RimFilterDialog owner;

    public FilterFailureListener(RimFilterDialog rimFilterDialog, int id) {
        this.kind = id;
        this.owner = rimFilterDialog;
    }

    @Override
    public final void onFailure(Exception error) {
        // Kind 0 also hides the owner's loading spinner (8 is View.GONE); every other kind leaves
        // the spinner as it is.
        switch (kind) {
            case 0:
                View view = this.owner.spinner;
                view.setVisibility(8);
                Log2.INSTANCE.log(String.valueOf(error));
                Toast.makeText(this.owner.getContext(), "Error downloading documents: ", 0).show();
                return;
            default:
                Log2.INSTANCE.log(String.valueOf(error));
                Toast.makeText(this.owner.getContext(), "Error updating documents: ", 0).show();
                return;
        }
    }

}
