package app.calculator.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.download.DownloadCallback;

/**
 * kind is fixed by the constructor used: 0 for a DownloadCallback, 1 for a TaskCompletionSource.
 */
public final class SuccessTaskListener implements OnSuccessListener {
    public final int kind;
    public final Object target;

    public SuccessTaskListener(DownloadCallback downloadCallback) {
        this.kind = 0;
        this.target = downloadCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((K4.l_2) target).invoke(obj);
                return;
            // The result must be a String or null, else ClassCastException; it is wrapped with a
            // null second value.
            default:
                ((TaskCompletionSource) target).setResult(new Z2.G_2((String) obj, null));
                return;
        }
    }

    public SuccessTaskListener(TaskCompletionSource taskCompletionSource) {
        this.kind = 1;
        this.target = taskCompletionSource;
    }
}
