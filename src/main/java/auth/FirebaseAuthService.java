package auth;

import com.google.firebase.auth.FirebaseAuth;

// The authentication service of the app, backed by Firebase Auth.
public final class FirebaseAuthService {

	public final FirebaseAuth auth;

	public FirebaseAuthService(FirebaseAuth auth) {
		this.auth = auth;
	}
}
