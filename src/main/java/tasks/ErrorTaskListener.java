package tasks;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import app.calculator.listeners.FailureResult;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Failure of the beta_users read after a beta sign-in (kind 0): the waiting coroutine resumes with
 * the read's exception, as DownloadCallback does for a user not found.
 */
public final class ErrorTaskListener implements OnFailureListener {
    public final int kind;
    public final CancellableContinuation continuation;
    public final Task task;

    public ErrorTaskListener(int kind, CancellableContinuation continuation, Task task) {
        this.kind = kind;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public void onFailure(Exception e) {
        continuation.resumeWith(new FailureResult(e));
    }
}
