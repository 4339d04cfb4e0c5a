/*
 * Bridges a completed Play services task into a Kotlin coroutine. On completion it queries
 * Firestore, and the query's listeners decide how continuation resumes. The success listener wraps
 * a DownloadCallback holding the current user's id, a shared Boolean holder, the continuation and
 * the original task. The failure listener wraps an ErrorTaskListener with the same continuation
 * and task.
 */
package app.calculator.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Source;

import app.download.DownloadCallback;
import app.firebase.FirebaseHelper;
import tasks.ErrorTaskListener;
import com.google.firebase.auth.FirebaseUser;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Kind 0 starts a Firestore read of beta_users; a beta user's read resumes continuation with the
 * task's outcome.
 */
public final class TaskCompleteListener implements OnCompleteListener {
    /**
     * The suspended caller's continuation; only the listeners attached in onComplete resume it,
     * never this class directly.
     */
    public final CancellableContinuationImpl continuation;
    public final int kind;

    public TaskCompleteListener(CancellableContinuationImpl continuationImpl, int i) {
        this.kind = i;
        this.continuation = continuationImpl;
    }

    @Override
    public final void onComplete(Task task) {
        String str = null;
        int kind = this.kind;
        CancellableContinuationImpl continuation = this.continuation;
        // Only kind 0 has a branch; any other kind returns without touching the continuation.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(task, "task");
                FirebaseFirestore firestore = FirebaseHelper.getFirestore();
                // A fresh holder per completion, shared by reference with the DownloadCallback so
                // the result it collects is not copied.
                Ref.BooleanRef resultCollector = new Ref.BooleanRef();
                FirebaseUser user = AuthHelper.getAuth().getCurrentUser();
                if (user != null) {
                    str = user.getUid();
                }
                // A signed-out user yields an empty id instead of null, so the DownloadCallback
                // always receives a string.
                if (str == null) {
                    str = "";
                }
                // Both listeners are chained on the same query task, so exactly one of them runs,
                // depending on whether the read succeeds or fails.
                firestore.collection("beta_users").get(Source.DEFAULT).addOnSuccessListener(new SuccessTaskListener(new DownloadCallback(str, resultCollector, continuation, task))).addOnFailureListener(new ErrorTaskListener(0, continuation, task));
                return;
        }
    }
}
