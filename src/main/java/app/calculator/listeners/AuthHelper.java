package app.calculator.listeners;

import com.google.firebase.auth.FirebaseAuth;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

import logging.Log2;

/**
 * Manages the Firebase authentication state, providing methods to sign in, sign out,
 * and check the current authentication status.
 * The {@link FirebaseAuth} instance is held in a lazy value, so it is only
 * initialized when it is first accessed.
 */
public abstract class AuthHelper {

    /**
     * A lazy-initialized holder of the {@link FirebaseAuth} instance.
     */
    public static final Lazy authHolder = LazyKt.lazy(FirebaseAuth::getInstance);

    /**
     * Attempts to sign in using the provided email and password.
     * <p>
     * This is a suspending function that bridges Firebase's callback-based API
     * to a cancellable continuation.
     *
     * @param email    The user's email address.
     * @param password The user's password.
     * @param $completion The continuation object for resuming the coroutine.
     * @return The result of the continuation, or the suspension marker if it has not completed yet.
     */
    public static Object signIn(String email, String password, Continuation $completion) {
        // The continuation wraps $completion; the listener added below resumes it when the sign-in
        // task finishes.
        CancellableContinuationImpl continuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted($completion), 1);
        continuation.initCancellability();
        FirebaseAuth auth = getAuth();
        // Email sign-in request; its completion resumes the continuation.
        auth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(new TaskCompleteListener(continuation, 0));
        // This is either the finished result or the suspension marker, so callers must treat the
        // marker as "not done yet".
        Object obj = continuation.getResult();
        return obj;
    }

    /**
     * Gets the singleton {@link FirebaseAuth} instance.
     * <p>
     * This method forces the initialization of the {@link #authHolder} if it has not
     * already been created.
     *
     * @return The {@link FirebaseAuth} instance.
     */
    public static FirebaseAuth getAuth() {
        return (FirebaseAuth)authHolder.getValue();
    }

    /**
     * Checks if a user is currently signed in.
     * <p>
     * Note: This is a simple check for whether a {@link com.google.firebase.auth.FirebaseUser}
     * object is present. It does not verify the token's validity or check if the account
     * is anonymous.
     *
     * @return {@code true} if a user is signed in, {@code false} otherwise.
     */
    public static boolean isSignedIn() {
        return getAuth().getCurrentUser() != null;
    }

    /**
     * Signs out the current user.
     * <p>
     * This method attempts to sign out from Firebase and returns {@code true} on success.
     * If an exception is thrown during the process, it is logged, and {@code false} is returned.
     *
     * @return {@code true} if sign-out was successful or the user was not signed in,
     *         {@code false} if an exception occurred.
     */
    public static boolean signOut() {
        try {
            FirebaseAuth auth = getAuth();
            auth.signOut();
            return true;
        }
        catch (Exception e) {
            Log2.INSTANCE.log("Unable to sign out: " + e);
            return false;
        }
    }

}
