package prefs;

import android.content.SharedPreferences;

/** A preferences file; the prefs built on it read and write its keys. */
public class PreferenceStore {
    public final SharedPreferences prefs;

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }
}
