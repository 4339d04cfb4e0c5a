/*
 * Reads and writes one int key; get falls back to the constructor's default, and set writes
 * through the store's editor with apply.
 */
package prefs;

public final class IntPref extends Pref {
    private final int defaultValue;

    public IntPref(PreferenceStore store, String key, int defaultValue) {
        super(store, key);
        this.defaultValue = defaultValue;
    }

    public int get() {
        return store.prefs.getInt(key, defaultValue);
    }

    public void set(int value) {
        store.edit().putInt(key, value).apply();
    }
}
