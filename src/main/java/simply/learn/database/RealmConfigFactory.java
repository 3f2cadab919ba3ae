/*
 * Builds Realm configurations per learning language: each language gets its own file name and
 * schema version, writes on the UI thread are allowed, and encryption with the key from
 * getEncryptionKey is on unless the caller turns it off.
 */
package simply.learn.database;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import simply.learn.language.LanguageOption;

public class RealmConfigFactory {

    /**
     * Realm.init must run before any RealmConfiguration.Builder is created, so it happens when the
     * factory is constructed.
     */
    public RealmConfigFactory(Context context) {
        Realm.init(context);
    }

    public RealmConfiguration buildConfiguration(LanguageOption language, boolean useEncrypted) {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name(language.getRealmFileName());
        builder.schemaVersion(language.getSchemaVersion());
        builder.allowWritesOnUiThread(true);

        if (useEncrypted) {
            builder.encryptionKey(getEncryptionKey());
        }
        return builder.build();
    }

    public RealmConfiguration buildConfiguration(LanguageOption language) {
        return buildConfiguration(language, true);
    }



    public static byte[] getEncryptionKey() {
        String code = "QH8G1VKXV7RD25LI2ZDLLUTC4JNT6PJDCUMYBYYVCB0AP4DSUQAJ8K6QKKX6U0XN";
        KeyDecoder d = new KeyDecoder();
        return d.decode(code).getBytes();
    }
}
