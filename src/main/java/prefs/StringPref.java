/*
 * Reads and writes one string key, returning the constructor's default, which may be null, when
 * the key is absent; getValue forwards to get, and setValue and setString both forward to set.
 */
package prefs;

public final class StringPref extends Pref {
    private final String defaultValue;

    public StringPref(PreferenceStore store, String key, String defaultValue) {
        super(store, key);
        this.defaultValue = defaultValue;
    }

    public String get() {
        return store.prefs.getString(key, defaultValue);
    }

    public void set(String value) {
        store.edit().putString(key, value).apply();
    }

    // The names some callers use for get and set.
    public String getValue() {
        return get();
    }

    public void setValue(String value) {
        set(value);
    }

    public void setString(String value) {
        set(value);
    }
}
