// Stand-in for com.google.firebase.firestore.FieldPath (Cloud Firestore, not served here):
// the path of a field in a document.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;

public final class FieldPath {

    private final List<String> segments;

    private FieldPath(List<String> segments) {
        this.segments = segments;
    }

    public static FieldPath of(String... fieldNames) {
        if (fieldNames.length == 0) {
            throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        }
        return new FieldPath(Arrays.asList(fieldNames.clone()));
    }

    static FieldPath fromField(String field) {
        return of(field.split("\\.", -1));
    }

    /** The value at this path in the document's data, or null when it is absent. */
    Object valueIn(java.util.Map<String, Object> data) {
        Object value = data;
        for (String segment : segments) {
            if (!(value instanceof java.util.Map)) {
                return null;
            }
            value = ((java.util.Map<?, ?>) value).get(segment);
        }
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldPath && ((FieldPath) o).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return String.join(".", segments);
    }
}
