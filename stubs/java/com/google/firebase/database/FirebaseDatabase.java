// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database): the tree is
// read once from the JSON file named by the system property "firebase.database.file" (default
// stubs/data/database.json; a missing file gives an empty tree) and kept in memory; writes change
// only the tree in memory.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";
    private static FirebaseDatabase instance;

    final Map<String, Object> root = new LinkedHashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase(new File(System.getProperty(FILE_PROPERTY, "stubs/data/database.json")));
        return instance;
    }

    @SuppressWarnings("unchecked")
    private FirebaseDatabase(File file) {
        if (!file.isFile()) return;
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            root.putAll((Map<String, Object>) fromJson(new JSONObject(text)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the database file " + file, e);
        }
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.segments(new ArrayList<>(), path));
    }

    private static Object fromJson(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!object.isNull(key)) map.put(key, fromJson(object.get(key)));
            }
            // An empty JSON object stays an empty map that exists, while Firebase has no childless
            // nodes.
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            // Arrays stay lists, so valueAt finds no child under them; Firebase keeps arrays as
            // nodes keyed 0, 1, 2, and child("0") reaches an element.
            for (int i = 0; i < array.length(); i++) list.add(fromJson(array.get(i)));
            return list;
        }
        if (json instanceof Number) {
            Number n = (Number) json;
            return n.doubleValue() == Math.rint(n.doubleValue()) ? (Object) n.longValue() : (Object) n.doubleValue();
        }
        return json;
    }
}
