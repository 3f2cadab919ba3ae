/*
 * Wraps the shared FirebaseRemoteConfig instance. Construction registers local defaults and then
 * starts a fetch whose completion goes to RemoteConfigFetchListener. Each flag getter reads
 * whichever values are active at that moment. Fetched values reach the getters only after activate
 * runs.
 */
package simply.learn.logic;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Feature flags from Firebase Remote Config, with local defaults for as long as nothing was
 * fetched: no migration dialog, the simple rate dialog, no course link.
 */
public class RemoteConfigManager {
    private static final String MIGRATION_MODAL_KEY = "migration_modal_enabled";
    private static final String SIMPLE_RATE_DIALOG_KEY = "simple_rate_dialog_enabled";
    private static final String COURSE_LINK_KEY = "course_link_enabled";
    /**
     * Cached values younger than this many seconds (one hour) are reused instead of being fetched
     * again.
     */
    private static final long CACHE_EXPIRATION_SECONDS = 3600;

    final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigManager() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        Map<String, Object> defaults = new HashMap<>();
        defaults.put(MIGRATION_MODAL_KEY, false);
        defaults.put(SIMPLE_RATE_DIALOG_KEY, true);
        defaults.put(COURSE_LINK_KEY, false);
        // Defaults are set before the fetch starts, so the getters have a value while no fetch has
        // completed.
        remoteConfig.setDefaults(defaults);
        remoteConfig.fetch(CACHE_EXPIRATION_SECONDS).addOnCompleteListener(new RemoteConfigFetchListener(this));
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public long getCacheExpiration() {
        return CACHE_EXPIRATION_SECONDS;
    }

    /**
     * Makes the last fetched values the ones read.
     */
    public void activate() {
        // Without this call, the getters keep returning the defaults or the values activated
        // earlier.
        remoteConfig.activateFetched();
    }

    public boolean isMigrationModalEnabled() {
        return remoteConfig.getBoolean(MIGRATION_MODAL_KEY);
    }

    public boolean isLinglyCourseEnabled(Context context) {
        return remoteConfig.getBoolean(COURSE_LINK_KEY);
    }

    public boolean useSimpleRateDialog(Activity activity) {
        return remoteConfig.getBoolean(SIMPLE_RATE_DIALOG_KEY);
    }
}
