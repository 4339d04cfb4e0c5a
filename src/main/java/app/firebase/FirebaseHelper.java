package app.firebase;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * The app's access to its database of rims, hubs and beta users.
 */
public final class FirebaseHelper {

    private FirebaseHelper() {
    }

    public static FirebaseFirestore getFirestore() {
        return FirebaseFirestore.getInstance();
    }

    public static FirebaseFirestore firestore() {
        return getFirestore();
    }
}
