// Stand-in for com.google.firebase.storage.FirebaseStorage (Firebase Storage), under the obfuscated
// name the app uses: keeps one instance per bucket URL, sends nothing.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static final Map<String, a_2> instances = new HashMap<>();

    private final String bucketUrl;

    private a_2(String bucketUrl) {
        this.bucketUrl = bucketUrl;
    }

    /** getInstance(url). */
    public static synchronized a_2 a(String url) {
        a_2 storage = instances.get(url);
        if (storage == null) {
            storage = new a_2(url);
            instances.put(url, storage);
        }
        return storage;
    }
}
