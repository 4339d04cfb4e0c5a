/*
 * Reads and writes one long key. The two-argument constructor uses 0 as the default, so an absent
 * key reads as 0. getValue and getLong both only forward to get.
 */
package prefs;

public final class LongPref extends Pref {
    private final long defaultValue;

    public LongPref(PreferenceStore store, String key, long defaultValue) {
        super(store, key);
        this.defaultValue = defaultValue;
    }

    public LongPref(PreferenceStore store, String key) {
        this(store, key, 0L);
    }

    public long get() {
        return store.prefs.getLong(key, defaultValue);
    }

    public void set(long value) {
        store.edit().putLong(key, value).apply();
    }

    // The names some callers use for get.
    public long getValue() {
        return get();
    }

    public long getLong() {
        return get();
    }
}
