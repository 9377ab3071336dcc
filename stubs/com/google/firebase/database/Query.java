// Part of the stand-in for Firebase's Realtime Database (see FirebaseDatabase): a query on one
// node, ordered by key or by one child's value, and filtered by startAt/endAt on that value.
// Callbacks come on the main thread, as Firebase's do.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class Query {
    private static final Set<Object> LISTENERS = Collections.newSetFromMap(new IdentityHashMap<>());

    final List<String> path;
    private final String orderBy;
    private final String start, end;

    Query(List<String> path, String orderBy, String start, String end) {
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    public Query orderByChild(String child) {
        return new Query(path, child, start, end);
    }

    public Query startAt(String value) {
        return new Query(path, orderBy, value, end);
    }

    public Query endAt(String value) {
        return new Query(path, orderBy, start, value);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // In this stub onDataChange comes once per add, even if the file changes later, while
        // Firebase calls it again after each change.
        serve(listener, false, snapshot -> listener.onDataChange(snapshot), listener::onCancelled);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        serve(listener, true, snapshot -> listener.onDataChange(snapshot), listener::onCancelled);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        serve(listener, false, snapshot -> {
            String previous = null;
            Object children = snapshot.getValue();
            for (String key : children instanceof Map ? ((Map<String, Object>) children).keySet() : Collections.<String>emptySet()) {
                listener.onChildAdded(snapshot.child(key), previous);
                previous = key;
            }
        }, listener::onCancelled);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        LISTENERS.remove(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        LISTENERS.remove(listener);
    }

    /** Reads the tree now and answers the listener on the main thread, unless it is removed first. */
    private void serve(Object listener, boolean once, Consumer<DataSnapshot> onData, Consumer<DatabaseError> onError) {
        LISTENERS.add(listener);
        DataSnapshot snapshot = null;
        DatabaseError error = null;
        try {
            snapshot = new DataSnapshot(getRef(), select(FirebaseDatabase.readTree()));
        } catch (Exception e) {
            error = new DatabaseError(e.toString());
        }
        DataSnapshot result = snapshot;
        DatabaseError failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!LISTENERS.contains(listener)) {
                return;
            }
            if (once || failure != null) {
                LISTENERS.remove(listener);
            }
            if (failure != null) {
                onError.accept(failure);
            } else {
                onData.accept(result);
            }
        });
    }

    /** The node at this path, its children ordered and filtered as the query asks. */
    private Object select(Object tree) {
        Object node = tree;
        for (String key : path) {
            // A list in the tree is not entered here, so a path through one ends at null. Firebase
            // treats an array's elements as children keyed "0", "1" and so on.
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        if (!(node instanceof Map)) {
            return orderBy == null && start == null && end == null ? node : new LinkedHashMap<>();
        }
        Map<String, Object> children = (Map<String, Object>) node;
        List<String> keys = new ArrayList<>(children.keySet());
        // Without orderByChild every value is null, which leaves key order.
        keys.sort(Comparator.<String, Object>comparing(key -> valueOf(children.get(key)), Query::compareValues).thenComparing(Query::compareKeys));
        Map<String, Object> selected = new LinkedHashMap<>();
        for (String key : keys) {
            Object value = valueOf(children.get(key));
            if ((start == null || compareValues(value, start) >= 0) && (end == null || compareValues(value, end) <= 0)) {
                selected.put(key, children.get(key));
            }
        }
        return selected;
    }

    private Object valueOf(Object child) {
        return orderBy == null ? null : child instanceof Map ? ((Map<?, ?>) child).get(orderBy) : null;
    }

    /** Firebase's key order: integer keys first, by value, then the rest as strings. */
    private static int compareKeys(String a, String b) {
        // Only keys of one to nine digits count as integers in this stub, while Firebase takes any
        // key that fits in 32 bits. So a key like 2000000000 sorts among the strings here but
        // among the integers there.
        boolean aNumber = a.matches("-?\\d{1,9}"), bNumber = b.matches("-?\\d{1,9}");
        if (aNumber && bNumber) {
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        }
        return aNumber != bNumber ? (aNumber ? -1 : 1) : a.compareTo(b);
    }

    /** Firebase's value order: null, false, true, numbers, strings, then objects. */
    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a instanceof String ? ((String) a).compareTo((String) b) : 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        }
        return value instanceof Number ? 3 : value instanceof String ? 4 : 5;
    }
}
