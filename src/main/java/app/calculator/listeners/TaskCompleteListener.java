package app.calculator.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import app.download.DownloadCallback;
import firebase.FirebaseHelper;
import tasks.ErrorTaskListener;

/**
 * Kind 0 starts a Firestore read of beta_users; any other kind resumes continuation with the
 * task's outcome.
 */
public final class TaskCompleteListener implements OnCompleteListener {
    public final U4.j_2 continuation;
    public final int kind;

    public TaskCompleteListener(U4.k_2 continuationImpl, int i) {
        this.kind = i;
        this.continuation = continuationImpl;
    }

    @Override
    public final void onComplete(Task task) {
        String str = null;
        int kind = this.kind;
        U4.j_2 continuation = this.continuation;
        switch (kind) {
            case 0:
                Q3.d_2.i(task, "task");
                FirebaseFirestore firestore = FirebaseHelper.getFirestore();
                L4.q_2 resultCollector = new L4.q_2();
                Y2.q_2 user = NetworkUtils.getAuth().f;
                if (user != null) {
                    str = ((Z2.d_2) user).b.a;
                }
                // If f is null or yields null, an empty string is passed, so DownloadCallback
                // never receives null here.
                if (str == null) {
                    str = "";
                }
                firestore.b("beta_users").a(y3.G_2.DEFAULT).addOnSuccessListener(new SuccessTaskListener(new DownloadCallback(str, resultCollector, continuation, task))).addOnFailureListener(new ErrorTaskListener(0, continuation, task));
                return;
            default:
                // The exception is checked first because getResult on a failed task throws. A
                // cancelled task without an exception resumes through f(null) instead.
                Exception exception = task.getException();
                if (exception == null) {
                    if (task.isCanceled()) {
                        continuation.f(null);
                    } else {
                        continuation.resumeWith(task.getResult());
                    }
                } else {
                    continuation.resumeWith(Q3.d_2.m(exception));
                }
                return;
        }
    }
}
