// Stand-in for Realm's io.realm.RealmConfiguration and its Builder (Realm has no JVM build).
package io.realm;

import java.io.File;

/**
 * Where a Realm lives (a file in the directory given to {@link Realm#init}), its schema version
 * and its encryption key (null for none).
 */
public class RealmConfiguration {

    final File file;
    final long schemaVersion;
    final byte[] encryptionKey;

    RealmConfiguration(File file, long schemaVersion, byte[] encryptionKey) {
        this.file = file;
        this.schemaVersion = schemaVersion;
        this.encryptionKey = encryptionKey;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private byte[] encryptionKey;

        public Builder() {
            if (Realm.directory == null) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
            }
        }

        /** The file name. */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /** Every thread may write here, so nothing to keep. */
        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        public Builder encryptionKey(byte[] key) {
            // Any key length is taken here; Realm requires a 64-byte key and throws
            // IllegalArgumentException otherwise.
            this.encryptionKey = key == null ? null : key.clone();
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(Realm.directory, name), schemaVersion, encryptionKey);
        }
    }
}
