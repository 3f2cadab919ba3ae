// Stand-in for Realm's io.realm.exceptions.RealmFileException (Realm has no JVM build).
package io.realm.exceptions;

/**
 * Thrown when a Realm file cannot be opened, e.g. with another encryption key than it was written
 * with.
 */
public class RealmFileException extends RuntimeException {

    public RealmFileException(String message) {
        super(message);
    }

    public RealmFileException(String message, Throwable cause) {
        super(message, cause);
    }
}
