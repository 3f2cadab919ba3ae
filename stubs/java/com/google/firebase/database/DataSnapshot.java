// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database): a value of the
// FirebaseDatabase stand-in's tree (Map for a node; String, Long, Double or Boolean for a leaf).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    static Object valueAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(valueAt(value, DatabaseReference.segments(new ArrayList<>(), path)));
    }

    public Object getValue() {
        return value;
    }

    /** Numbers are converted to the asked type (Integer, Long, Double). */
    public <T> T getValue(Class<T> type) {
        Object v = value;
        if (v instanceof Number) {
            Number n = (Number) v;
            if (type == Integer.class) v = n.intValue();
            else if (type == Long.class) v = n.longValue();
            else if (type == Double.class) v = n.doubleValue();
        }
        // This only casts; the real snapshot maps a node onto a class, which throws
        // ClassCastException here.
        return type.cast(v);
    }
}
