// Stand-in for com.google.firebase.storage.FirebaseStorage (Firebase Storage): keeps one instance per
// bucket URL, sends nothing.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> instances = new HashMap<>();

    private final String bucketUrl;

    private FirebaseStorage(String bucketUrl) {
        this.bucketUrl = bucketUrl;
    }

    public static synchronized FirebaseStorage getInstance(String url) {
        FirebaseStorage storage = instances.get(url);
        if (storage == null) {
            storage = new FirebaseStorage(url);
            instances.put(url, storage);
        }
        return storage;
    }
}
