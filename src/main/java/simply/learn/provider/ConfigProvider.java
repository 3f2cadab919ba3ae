package simply.learn.provider;

import android.content.Context;

import simply.learn.logic.realm.NoOpRealmWriter;
import simply.learn.logic.realm.RealmFileWriter;

/**
 * Supplies the start-up writer for the course's Realm. It writes nothing and opens no screen: the
 * app flow loads the phrases and opens the main screen from an activity.
 */
public class ConfigProvider {

    public RealmFileWriter createWriter(Context context) {
        return new NoOpRealmWriter(context);
    }
}
