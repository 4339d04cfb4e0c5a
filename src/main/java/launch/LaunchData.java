package launch;

import android.net.Uri;

// The link the app was started with: MainActivity keeps the intent's data here and the
// Calculator and Builder screens import it on resume.
public final class LaunchData {

	public static LaunchData instance;

	public static final LaunchData defaultInstance = new LaunchData();

	public static Uri uri;

	private LaunchData() {
	}
}
