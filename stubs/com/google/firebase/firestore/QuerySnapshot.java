// Stand-in for com.google.firebase.firestore.QuerySnapshot (Cloud Firestore, not served here):
// the documents a query found.
package com.google.firebase.firestore;

import java.util.Iterator;
import java.util.List;

/**
 * Offers no getMetadata, getDocumentChanges, getQuery or toObjects, unlike Firestore's
 * QuerySnapshot.
 */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {

    private final List<QueryDocumentSnapshot> documents;

    QuerySnapshot(List<QueryDocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return java.util.Collections.unmodifiableList(documents);
    }

    public int size() {
        return documents.size();
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
