package simply.learn.provider;

import android.content.Context;

import simply.learn.logic.realm.RealmFileWriter;
import simply.learn.logic.realm.RealmWriterFactory;

/**
 * Supplies the writer that fills the course's Realm for the current culture.
 */
public class ConfigProvider {

    public RealmFileWriter createWriter(Context context) {
        return new RealmWriterFactory(context).createWriter();
    }
}
