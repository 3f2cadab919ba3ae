// Stand-in for Realm's io.realm.RealmObject (Realm has no JVM build).
package io.realm;

/**
 * Base of the model classes kept in a Realm. Every non-static, non-transient field of a subclass
 * is a column; a field whose type is another RealmObject links to that row.
 */
public abstract class RealmObject {
}
