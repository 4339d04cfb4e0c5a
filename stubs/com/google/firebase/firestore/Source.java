// Stand-in for com.google.firebase.firestore.Source (Cloud Firestore, not served here):
// where a read is served from.
package com.google.firebase.firestore;

public enum Source {
    /** The server (here: the in-memory database); the answer is also kept in the local cache. */
    DEFAULT,
    /** The server only. */
    SERVER,
    /** Only what earlier reads and local writes put in the cache. */
    CACHE
}
