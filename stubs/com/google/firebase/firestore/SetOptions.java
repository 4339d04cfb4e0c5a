// Stand-in for com.google.firebase.firestore.SetOptions (Cloud Firestore, not served here).
package com.google.firebase.firestore;

public final class SetOptions {

    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    /** set() with this merges the given fields into the document instead of replacing it. */
    public static SetOptions merge() {
        return MERGE;
    }

    boolean isMerge() {
        return this == MERGE;
    }
}
