// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config): there
// is no server, so a fetch reads the published values from the JSON object file named by the system
// property "firebase.remoteconfig.file" (no property or no file: no values); activating the fetch
// makes them the values read, and a key with no active value reads the default the app sets.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "firebase.remoteconfig.file";
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private Map<String, Object> fetched = new HashMap<>();
    private Map<String, Object> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public void setDefaults(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
    }

    /** The values of the file the property names, if any. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        // The cache expiration is ignored here, so every call rereads the file; Firebase reuses
        // values it fetched within that time.
        Map<String, Object> values = new HashMap<>();
        String name = System.getProperty(FILE_PROPERTY);
        File file = name == null ? null : new File(name);
        if (file != null && file.isFile()) {
            try {
                JSONObject object = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, object.get(key));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Cannot read the remote config file " + file, e);
            }
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    /** The fetched values become the active ones; true if there were any. */
    public boolean activateFetched() {
        active = fetched;
        return !active.isEmpty();
    }

    public boolean getBoolean(String key) {
        Object value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value != null && Boolean.parseBoolean(value.toString());
    }
}
