package simply.learn.logic.sync;

import android.content.Context;

import simply.learn.config.AppConfig;
import simply.learn.logic.helper.FileHelper;
import simply.learn.logic.helper.PreferenceHelper;
import simply.learn.logic.realm.RealmInitializer;
import simply.learn.model.CardFactory;
import simply.learn.provider.ConfigProvider;

/**
 * Prepares the downloaded course's Realm at start-up so the default Realm is set. Does nothing
 * while no course has been downloaded; the download flow prepares it then.
 */
public class SyncManager {

    private Context context;
    private AppConfig config;
    private ConfigProvider provider;

    public SyncManager(Context context, AppConfig config, ConfigProvider provider) {
        this.context = context;
        this.config = config;
        this.provider = provider;
    }

    /**
     * force lets the Realm be recreated when its file cannot be opened.
     */
    public void sync(boolean force) {
        // The course comes from preferences at call time, not from the config.
        String course = new PreferenceHelper(context).getLearningLanguage();
        // With no course file there is nothing to prepare, and the default Realm stays unset until
        // the download.
        if (!new FileHelper().realmExists(context, course)) {
            return;
        }
        // A new writer is made on each sync; the language option is the one in the config given at
        // construction.
        new RealmInitializer(context, config.getLanguageOption(), new CardFactory(),
                provider.createWriter(context)).prepareRealmFile(force);
    }
}
