// Part of the Realm stand-in (Realm has no JVM build): the rows of one Realm file and its format.
package io.realm;

import io.realm.exceptions.RealmFileException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rows of one Realm file, shared by every open handle on it; read from the file when the first
 * handle opens it and dropped when the last one closes. The file is JSON:
 * {@code {"key": <SHA-256 of the encryption key, "" for none>, "schemaVersion": n,
 * "tables": {<class name>: [{<field>: <value>}, ...]}}}; a date is stored as epoch milliseconds, a
 * link to another row as that row's index in its class's table.
 */
final class RealmStore {

    private static final Map<String, RealmStore> OPEN = new HashMap<>();

    private final File file;
    private final String keyHash;
    private final long schemaVersion;
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private int handles;

    private RealmStore(File file, String keyHash, long schemaVersion) {
        this.file = file;
        this.keyHash = keyHash;
        this.schemaVersion = schemaVersion;
    }

    static synchronized RealmStore open(RealmConfiguration configuration) {
        String path = configuration.file.getAbsolutePath();
        // Only a SHA-256 hash of the key is kept, and only to refuse a handle whose key differs
        // from the file's; unlike Realm, which encrypts the file's contents with the key, this
        // stub writes every row as plain JSON whatever the key.
        String keyHash = hash(configuration.encryptionKey);
        RealmStore store = OPEN.get(path);
        if (store == null) {
            // When the file exists, the schema version stored in it is kept and the configured one
            // is ignored; Realm instead compares the two and throws when the configured version is
            // lower than the file's.
            store = configuration.file.exists()
                    ? read(configuration.file, keyHash)
                    : new RealmStore(configuration.file, keyHash, configuration.schemaVersion);
            if (!configuration.file.exists()) {
                store.save();
            }
            OPEN.put(path, store);
        } else if (!store.keyHash.equals(keyHash)) {
            throw wrongKey(configuration.file);
        }
        store.handles++;
        return store;
    }

    void release() {
        synchronized (RealmStore.class) {
            if (--handles == 0) {
                OPEN.remove(file.getAbsolutePath());
            }
        }
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> rows(Class<E> type) {
        List<RealmObject> rows = tables.get(type);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(type, rows);
        }
        return (List<E>) rows;
    }

    synchronized <E extends RealmObject> E newRow(Class<E> type) {
        E row = instantiate(type);
        rows(type).add(row);
        return row;
    }

    /** Writes every row to the file (through a temporary file, so a half-written file is never left). */
    synchronized void save() {
        try {
            Map<RealmObject, Integer> index = new HashMap<>();
            for (List<RealmObject> rows : tables.values()) {
                for (int i = 0; i < rows.size(); i++) {
                    index.put(rows.get(i), i);
                }
            }
            JSONObject json = new JSONObject();
            json.put("key", keyHash);
            json.put("schemaVersion", schemaVersion);
            JSONObject tablesJson = new JSONObject();
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                JSONArray rowsJson = new JSONArray();
                for (RealmObject row : table.getValue()) {
                    JSONObject rowJson = new JSONObject();
                    for (Field field : fields(table.getKey())) {
                        rowJson.put(field.getName(), toJson(get(row, field), index));
                    }
                    rowsJson.put(rowJson);
                }
                tablesJson.put(table.getKey().getName(), rowsJson);
            }
            json.put("tables", tablesJson);
            File parent = file.getAbsoluteFile().getParentFile();
            parent.mkdirs();
            File temp = new File(parent, file.getName() + ".tmp");
            Files.write(temp.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | JSONException e) {
            throw new RealmFileException("Could not write " + file, e);
        }
    }

    private static RealmStore read(File file, String keyHash) {
        JSONObject json;
        try {
            json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new RealmFileException("Not a Realm file: " + file, e);
        }
        if (!keyHash.equals(json.optString("key"))) {
            throw wrongKey(file);
        }
        RealmStore store = new RealmStore(file, keyHash, json.optLong("schemaVersion"));
        try {
            JSONObject tablesJson = json.optJSONObject("tables");
            Map<Class<?>, JSONArray> rowsJson = new LinkedHashMap<>();
            if (tablesJson != null) {
                // first every row, so that links can point at rows of any table
                for (Iterator<String> names = tablesJson.keys(); names.hasNext(); ) {
                    String name = names.next();
                    Class<? extends RealmObject> type =
                            Class.forName(name, true, Realm.class.getClassLoader()).asSubclass(RealmObject.class);
                    JSONArray rows = tablesJson.getJSONArray(name);
                    for (int i = 0; i < rows.length(); i++) {
                        store.newRow(type);
                    }
                    rowsJson.put(type, rows);
                }
            }
            for (Map.Entry<Class<?>, JSONArray> table : rowsJson.entrySet()) {
                List<RealmObject> rows = store.tables.get(table.getKey());
                for (int i = 0; i < rows.size(); i++) {
                    JSONObject rowJson = table.getValue().getJSONObject(i);
                    for (Field field : fields(table.getKey())) {
                        if (rowJson.has(field.getName())
                                && !(field.getType().isPrimitive() && rowJson.isNull(field.getName()))) {
                            field.set(rows.get(i), store.fromJson(field.getType(), rowJson.get(field.getName())));
                        }
                    }
                }
            }
        } catch (JSONException | ClassNotFoundException | IllegalAccessException | ClassCastException e) {
            throw new RealmFileException("Not a Realm file: " + file, e);
        }
        return store;
    }

    private static Object toJson(Object value, Map<RealmObject, Integer> index) {
        if (value == null) {
            return JSONObject.NULL;
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        } else if (value instanceof RealmObject) {
            Integer row = index.get(value);
            return row == null ? JSONObject.NULL : row;
        } else if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return value;
    }

    private Object fromJson(Class<?> type, Object value) {
        if (value == JSONObject.NULL) {
            return null;
        } else if (type == Date.class) {
            return new Date(((Number) value).longValue());
        } else if (RealmObject.class.isAssignableFrom(type)) {
            return rows(type.asSubclass(RealmObject.class)).get(((Number) value).intValue());
        } else if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        } else if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        } else if (type == float.class || type == Float.class) {
            return ((Number) value).floatValue();
        } else if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    /** The columns of a model class: its non-static, non-transient fields, superclasses' first. */
    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        if (type.getSuperclass() != null && type.getSuperclass() != RealmObject.class && type.getSuperclass() != Object.class) {
            fields.addAll(fields(type.getSuperclass()));
        }
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The column of that name, or IllegalArgumentException as Realm throws for an unknown field. */
    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + type.getSimpleName());
    }

    static Object get(Object row, Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E instantiate(Class<E> type) {
        try {
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create a row of " + type.getName(), e);
        }
    }

    private static RealmFileException wrongKey(File file) {
        return new RealmFileException("Unable to open a realm at path '" + file
                + "': the encryption key does not match the file's");
    }

    private static String hash(byte[] key) {
        if (key == null) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(key)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
