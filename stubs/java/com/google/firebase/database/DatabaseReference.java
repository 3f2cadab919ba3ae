// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database): a path in
// the FirebaseDatabase stand-in's tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** Leading, trailing and doubled slashes are ignored, as in the real database. */
    static List<String> segments(List<String> into, String path) {
        for (String s : path.split("/")) if (!s.isEmpty()) into.add(s);
        return into;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, segments(new ArrayList<>(path), pathString));
    }

    /** Null removes the node. */
    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object value) {
        synchronized (database) {
            Map<String, Object> node = database.root;
            for (int i = 0; i < path.size() - 1; i++) {
                Object next = node.get(path.get(i));
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(path.get(i), next);
                }
                node = (Map<String, Object>) next;
            }
            // Removing a last child leaves its parent as an empty map that still exists, while
            // Firebase drops childless nodes.
            if (value == null) node.remove(path.get(path.size() - 1));
            else node.put(path.get(path.size() - 1), value);
        }
        return Tasks.forResult(null);
    }

    /** The value as it is now, once, on the main looper. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object value;
            synchronized (database) {
                value = DataSnapshot.valueAt(database.root, path);
            }
            listener.onDataChange(new DataSnapshot(value));
        });
    }
}
