/*
 * Reads and writes one float key of the store; get returns the constructor's default while the key
 * has never been written.
 */
package prefs;

public final class FloatPref extends Pref {
    private final float defaultValue;

    public FloatPref(PreferenceStore store, String key, float defaultValue) {
        super(store, key);
        this.defaultValue = defaultValue;
    }

    public float get() {
        return store.prefs.getFloat(key, defaultValue);
    }

    public void set(float value) {
        store.edit().putFloat(key, value).apply();
    }
}
