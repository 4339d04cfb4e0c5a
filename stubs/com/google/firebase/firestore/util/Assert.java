// Stand-in for com.google.firebase.firestore.util.Assert (Cloud Firestore, not served here):
// the SDK's check that throws when an internal condition does not hold.
package com.google.firebase.firestore.util;

public final class Assert {

    private Assert() {
    }

    /** Throws IllegalStateException with the formatted message when condition is false. */
    public static void hardAssert(boolean condition, String messageFormat, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(messageFormat, args));
        }
    }
}
