// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication), which cannot be had here.
// Signs users in locally by e-mail and password; accounts live in memory for the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    /** Password per e-mail of the accounts made so far (the first sign-in makes the account). */
    private final Map<String, String> passwords = new HashMap<>();

    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in with the e-mail and password given; an empty one, or a wrong password, fails. */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        synchronized (passwords) {
            String known = passwords.get(email);
            if (known == null) {
                passwords.put(email, password);
            } else if (!known.equals(password)) {
                return Tasks.forException(new IllegalStateException("The password is invalid"));
            }
        }
        currentUser = new FirebaseUser(this, uidFor(email), email);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public void signOut() {
        currentUser = null;
    }

    /** The same e-mail always gives the same uid. */
    static String uidFor(String email) {
        return UUID.nameUUIDFromBytes(email.trim().toLowerCase().getBytes()).toString().replace("-", "");
    }

    void deleted(FirebaseUser user) {
        synchronized (passwords) {
            passwords.remove(user.getEmail());
        }
        if (currentUser == user) {
            currentUser = null;
        }
    }
}
