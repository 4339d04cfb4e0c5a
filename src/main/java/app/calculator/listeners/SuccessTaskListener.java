/*
 * An OnSuccessListener for Play services tasks that hands each task's result to a stored callback.
 */
package app.calculator.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import app.download.DownloadCallback;
import kotlin.jvm.functions.Function1;

/**
 * kind is 0 for either constructor: the result goes to a DownloadCallback or another callback.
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
                ((Function1) target).invoke(obj);
                return;
        }
    }

    public SuccessTaskListener(Function1 callback) {
        this.kind = 0;
        this.target = callback;
    }
}
