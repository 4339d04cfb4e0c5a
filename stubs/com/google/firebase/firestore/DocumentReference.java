// Stand-in for com.google.firebase.firestore.DocumentReference (Cloud Firestore, not served here):
// reads and writes one document of the in-memory database.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return collection + "/" + id;
    }

    public Task<DocumentSnapshot> get() {
        return get(Source.DEFAULT);
    }

    /**
     * SERVER is served exactly like DEFAULT, and every task returned is already complete, unlike
     * Firestore, whose tasks finish asynchronously.
     */
    public Task<DocumentSnapshot> get(Source source) {
        synchronized (firestore) {
            if (source == Source.CACHE) {
                Map<String, Object> cached = firestore.documents(true, collection).get(id);
                if (cached == null) {
                    return Tasks.forException(new IllegalStateException(
                            "Failed to get document from cache. (However, this document may exist on the server.)"));
                }
                return Tasks.forResult(new DocumentSnapshot(id, FirebaseFirestore.copy(cached)));
            }
            Map<String, Object> data = firestore.documents(false, collection).get(id);
            firestore.remember(collection, id, data);
            return Tasks.forResult(new DocumentSnapshot(id, data == null ? null : FirebaseFirestore.copy(data)));
        }
    }

    /** Replaces the document with the data (a Map or an object read through its getters). */
    public Task<Void> set(Object data) {
        firestore.write(collection, id, DataMapper.toData(data));
        return Tasks.forResult(null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        if (!options.isMerge()) {
            return set(data);
        }
        synchronized (firestore) {
            Map<String, Object> old = firestore.documents(false, collection).get(id);
            Map<String, Object> merged = old == null ? new LinkedHashMap<>() : FirebaseFirestore.copy(old);
            // Merging here replaces nested maps whole, whereas Firestore merges them field by
            // field.
            merged.putAll(DataMapper.toData(data));
            firestore.write(collection, id, merged);
        }
        return Tasks.forResult(null);
    }

    /** Changes fields of an existing document; fails when there is none. */
    public Task<Void> update(Map<String, Object> fields) {
        synchronized (firestore) {
            Map<String, Object> old = firestore.documents(false, collection).get(id);
            if (old == null) {
                return Tasks.forException(new IllegalStateException("NOT_FOUND: No document to update: " + getPath()));
            }
            Map<String, Object> updated = FirebaseFirestore.copy(old);
            // Dotted keys are stored as literal top-level names here, not read as nested field
            // paths as Firestore does in update.
            updated.putAll(DataMapper.toData(fields));
            firestore.write(collection, id, updated);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> fields = new HashMap<>();
        fields.put(field, value);
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            fields.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(fields);
    }

    public Task<Void> delete() {
        firestore.write(collection, id, null);
        return Tasks.forResult(null);
    }
}
