// Stand-in for Realm's io.realm.Realm and Realm.Transaction (Realm has no JVM build).
package io.realm;

import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * One open handle on a Realm file. Handles on the same file share its rows (one Java object per
 * row); each transaction is saved to the file, so the data is there when the file is opened again.
 */
public class Realm {

    static File directory;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private boolean closed;

    /** Work that runs inside {@code executeTransaction}, on the caller's thread. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmStore store) {
        this.store = store;
    }

    /** Realm files live in the app's files directory. */
    public static synchronized void init(Context context) {
        directory = context.getFilesDir();
    }

    /** Makes the configuration the one {@link #getDefaultInstance()} opens. */
    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            if (defaultConfiguration == null) {
                defaultConfiguration = new RealmConfiguration.Builder().build();
            }
            configuration = defaultConfiguration;
        }
        return getInstance(configuration);
    }

    /**
     * Opens the configuration's file (created when missing).
     *
     * @throws io.realm.exceptions.RealmFileException when the file was written with another
     *     encryption key, or is no Realm file
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(RealmStore.open(configuration));
    }

    /** Runs the transaction with this realm and saves the file when it ends normally. */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        // If this throws, its changes stay in the shared rows, only unsaved; Realm would roll them
        // back.
        transaction.execute(this);
        store.save();
    }

    /** A new row of the class, kept with the others. */
    public <E extends RealmObject> E createObject(Class<E> type) {
        checkOpen();
        // No open write transaction is checked here, unlike Realm.
        return store.newRow(type);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        checkOpen();
        return new RealmQuery<>(this, type);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        if (!closed) {
            closed = true;
            store.release();
        }
    }

    <E extends RealmObject> List<E> rows(Class<E> type) {
        checkOpen();
        return store.rows(type);
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }
}
