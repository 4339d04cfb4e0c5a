/*
 * Reads and writes one boolean key of the store, falling back to the constructor's default when
 * the key is absent; getValue and setValue only forward to get and set.
 */
package prefs;

public final class BoolPref extends Pref {
    private final boolean defaultValue;

    public BoolPref(PreferenceStore store, String key, boolean defaultValue) {
        super(store, key);
        this.defaultValue = defaultValue;
    }

    public boolean get() {
        return store.prefs.getBoolean(key, defaultValue);
    }

    public void set(boolean value) {
        store.edit().putBoolean(key, value).apply();
    }

    // The names some callers use for get and set.
    public boolean getValue() {
        return get();
    }

    public void setValue(boolean value) {
        set(value);
    }
}
