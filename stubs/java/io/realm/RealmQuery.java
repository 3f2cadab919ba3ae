// Stand-in for Realm's io.realm.RealmQuery (Realm has no JVM build).
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one model class that match every equality condition added so far.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> type;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    /** Keeps rows whose field equals the value. */
    public RealmQuery<E> equalTo(String field, String value) {
        return addCondition(field, value);
    }

    /** Keeps rows whose field equals the value. */
    public RealmQuery<E> equalTo(String field, Integer value) {
        return addCondition(field, value);
    }

    /**
     * The value's type is not checked against the field's type here, while Realm rejects such a
     * mismatch with an exception.
     */
    private RealmQuery<E> addCondition(String field, Object value) {
        RealmStore.field(type, field); // throws for an unknown field, as Realm does
        fields.add(field);
        values.add(value);
        return this;
    }

    /** All matching rows. */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (E row : realm.rows(type)) {
            if (matches(row)) {
                results.add(row);
            }
        }
        return results;
    }

    /** The first matching row, or null. */
    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private boolean matches(E row) {
        for (int i = 0; i < fields.size(); i++) {
            Object actual = RealmStore.get(row, RealmStore.field(type, fields.get(i)));
            Object wanted = values.get(i);
            if (actual instanceof Number && wanted instanceof Number) {
                if (((Number) actual).doubleValue() != ((Number) wanted).doubleValue()) {
                    return false;
                }
            } else if (actual == null ? wanted != null : !actual.equals(wanted)) {
                return false;
            }
        }
        return true;
    }
}
