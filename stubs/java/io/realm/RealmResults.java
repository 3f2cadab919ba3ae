// Stand-in for Realm's io.realm.RealmResults (Realm has no JVM build).
package io.realm;

import java.util.ArrayList;

/**
 * The rows a query found, in table order; the rows are the Realm's own objects.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults() {
    }

    /**
     * Sum of a numeric field over the rows: a Long for whole-number fields, a Double otherwise; 0 when
     * there are no rows.
     */
    public Number sum(String fieldName) {
        long whole = 0;
        double fraction = 0;
        boolean decimal = false;
        for (E row : this) {
            Object value = RealmStore.get(row, RealmStore.field(row.getClass(), fieldName));
            if (value instanceof Float || value instanceof Double) {
                decimal = true;
                fraction += ((Number) value).doubleValue();
            } else if (value instanceof Number) {
                whole += ((Number) value).longValue();
            } else if (value != null) {
                throw new IllegalArgumentException("Field '" + fieldName + "' is not a number");
            }
        }
        if (decimal) {
            return fraction + whole;
        }
        return whole;
    }
}
