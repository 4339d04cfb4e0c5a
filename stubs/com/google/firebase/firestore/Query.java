// Stand-in for com.google.firebase.firestore.Query (Cloud Firestore, not served here): filters
// run over the in-memory documents of one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {

    enum Operator { EQUAL, IN, ARRAY_CONTAINS }

    static final class Condition {
        final FieldPath field;
        final Operator operator;
        final Object value;

        Condition(FieldPath field, Operator operator, Object value) {
            this.field = field;
            this.operator = operator;
            this.value = value;
        }

        boolean matches(Map<String, Object> data) {
            Object stored = field.valueIn(data);
            switch (operator) {
                case EQUAL:
                    return same(stored, value);
                case IN:
                    for (Object candidate : (List<?>) value) {
                        if (same(stored, candidate)) {
                            return true;
                        }
                    }
                    return false;
                default:
                    if (stored instanceof List) {
                        for (Object element : (List<?>) stored) {
                            if (same(element, value)) {
                                return true;
                            }
                        }
                    }
                    return false;
            }
        }
    }

    final FirebaseFirestore firestore;
    final String collection;
    private final List<Condition> conditions;

    Query(FirebaseFirestore firestore, String collection, List<Condition> conditions) {
        this.firestore = firestore;
        this.collection = collection;
        this.conditions = conditions;
    }

    private Query with(FieldPath field, Operator operator, Object value) {
        if (operator == Operator.ARRAY_CONTAINS) {
            for (Condition condition : conditions) {
                if (condition.operator == Operator.ARRAY_CONTAINS) {
                    throw new IllegalArgumentException("Invalid Query. You cannot use more than one 'array_contains' filter.");
                }
            }
        }
        if (operator == Operator.IN && (!(value instanceof List) || ((List<?>) value).isEmpty())) {
            throw new IllegalArgumentException("Invalid Query. A non-empty array is required for 'in' filters.");
        }
        List<Condition> more = new ArrayList<>(conditions);
        more.add(new Condition(field, operator, DataMapper.toStored(value)));
        return new Query(firestore, collection, more);
    }

    public Query whereEqualTo(String field, Object value) {
        return with(FieldPath.fromField(field), Operator.EQUAL, value);
    }

    public Query whereEqualTo(FieldPath fieldPath, Object value) {
        return with(fieldPath, Operator.EQUAL, value);
    }

    public Query whereIn(String field, List<? extends Object> values) {
        return with(FieldPath.fromField(field), Operator.IN, values);
    }

    public Query whereIn(FieldPath fieldPath, List<? extends Object> values) {
        return with(fieldPath, Operator.IN, values);
    }

    public Query whereArrayContains(String field, Object value) {
        return with(FieldPath.fromField(field), Operator.ARRAY_CONTAINS, value);
    }

    public Query whereArrayContains(FieldPath fieldPath, Object value) {
        return with(fieldPath, Operator.ARRAY_CONTAINS, value);
    }

    public Task<QuerySnapshot> get() {
        return get(Source.DEFAULT);
    }

    /** The matching documents, in the order they were first written. */
    public Task<QuerySnapshot> get(Source source) {
        // Results come in insertion order here, whereas Firestore orders them by document id
        // unless told otherwise.
        boolean fromCache = source == Source.CACHE;
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        synchronized (firestore) {
            for (Map.Entry<String, Map<String, Object>> entry : firestore.documents(fromCache, collection).entrySet()) {
                if (matchesAll(entry.getValue())) {
                    found.add(new QueryDocumentSnapshot(entry.getKey(), FirebaseFirestore.copy(entry.getValue())));
                }
            }
            if (!fromCache) {
                for (QueryDocumentSnapshot document : found) {
                    firestore.remember(collection, document.getId(), document.getData());
                }
            }
        }
        return Tasks.forResult(new QuerySnapshot(Collections.unmodifiableList(found)));
    }

    private boolean matchesAll(Map<String, Object> data) {
        for (Condition condition : conditions) {
            if (!condition.matches(data)) {
                return false;
            }
        }
        return true;
    }

    /** Firestore compares numbers by value, whether stored as integers or doubles. */
    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }
}
