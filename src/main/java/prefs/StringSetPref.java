/*
 * Reads and writes one string-set key. With no default given, the two-argument constructor uses
 * Collections.emptySet, so an absent key reads as an empty set that cannot be modified. getValues
 * only forwards to get.
 */
package prefs;

import java.util.Collections;
import java.util.Set;

/** A set of strings (the saved presets). */
public final class StringSetPref extends Pref {
    private final Set<String> defaultValue;

    public StringSetPref(PreferenceStore store, String key, Set<String> defaultValue) {
        super(store, key);
        this.defaultValue = defaultValue;
    }

    public StringSetPref(PreferenceStore store, String key) {
        this(store, key, Collections.emptySet());
    }

    public Set<String> get() {
        return store.prefs.getStringSet(key, defaultValue);
    }

    public void set(Set<String> value) {
        store.edit().putStringSet(key, value).apply();
    }

    // The name some callers use for get.
    public Set<String> getValues() {
        return get();
    }
}
