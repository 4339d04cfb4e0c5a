package auth;

// Holds the app's authentication service; MainActivity sets it on every create.
public final class AuthHolder {

	public static FirebaseAuthService service;

	private AuthHolder() {
	}
}
