package app.errors;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import app.listeners.SpokeSelectDialog;
import logging.Log2;

/**
 * Failure of the hub download in SpokeSelectDialog (kind 0): hides the spinner, logs the error
 * and shows a short toast.
 */
public final class FailureListener implements OnFailureListener {
    public final int kind;
    public final SpokeSelectDialog owner;

    public FailureListener(SpokeSelectDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception error) {
        owner.spinner.setVisibility(View.GONE);
        Log2.INSTANCE.log(String.valueOf(error));
        Toast.makeText(owner.getContext(), "Error downloading documents: ", Toast.LENGTH_SHORT).show();
    }
}
