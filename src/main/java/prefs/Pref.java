package prefs;

/** One key of a PreferenceStore. */
public abstract class Pref {
    public final PreferenceStore store;
    public final String key;

    protected Pref(PreferenceStore store, String key) {
        this.store = store;
        this.key = key;
    }
}
