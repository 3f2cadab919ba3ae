/*
 * Sets up the app process on start: crash reporting, analytics and social SDKs, a background
 * startup task and the overflow menu, then loads config from the default settings and starts a
 * sync. It also hands out analytics trackers, creating each type lazily and caching it for the
 * life of the process.
 */
package simply.learn.logic;

import android.app.Application;
import android.util.Log;
import android.view.ViewConfiguration;

import com.facebook.FacebookSdk;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import simply.learn.Settings;
import simply.learn.config.AppConfig;
import simply.learn.english.R;
import simply.learn.logic.analytics.Trackers;
import simply.learn.logic.sync.SyncManager;
import simply.learn.provider.ConfigProvider;

public class MyApplication extends Application
{
    /**
     * Filled and read only inside the synchronized getTracker, so each tracker type is built at
     * most once per process.
     */
    private Map<Trackers.TrackerType, Tracker> trackers = new HashMap<>();

    @Override
    public void onCreate()
    {
        super.onCreate();
        initCrashReporting();
        initSdks ();
        initServices ();
        forceOverflowMenu();

        // Config load and sync run after every SDK above is initialised.
        AppConfig cfg = AppConfig.load(Settings.DEFAULT);
        new SyncManager(this, cfg, new ConfigProvider()).sync(true);
    }

    private void initCrashReporting()
    {
        Fabric.with(this);
    }

    private void initSdks ()
    {
        FacebookSdk.sdkInitialize(getApplicationContext());
        FlurryAgent.setLogEnabled(false);
        FlurryAgent.init(this, getResources().getString(R.string.flurry_key));
    }

    private void initServices ()
    {
        new StartupTask(this).start ();
    }

    // Hides the permanent menu key flag so the action bar always shows the overflow menu
    private void forceOverflowMenu() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field permanentMenuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            // getDeclaredField throws instead of returning null, so a missing field ends up in the
            // catch below.
            if (permanentMenuKeyField != null) {
                permanentMenuKeyField.setAccessible(true);
                permanentMenuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            // Failure is only logged, so startup goes on with the platform's default menu
            // behaviour.
            Log.d(this.getClass().getSimpleName(), e.getLocalizedMessage());
        }
    }

    /**
     * On the first call for a type, builds a tracker and caches it; for example, two APP_TRACKER
     * calls return the same object, and is_debug on the second call is ignored.
     */
    public synchronized Tracker getTracker(Trackers.TrackerType trackerId, boolean is_debug) {
        if (!trackers.containsKey(trackerId))
        {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            configureAnalytics (analytics);

            Tracker tracker = null;
            switch (trackerId)
            {
                case APP_TRACKER:
                    tracker = analytics.newTracker(is_debug ? "UA-00000000-0" : getString (R.string.google_analytics_tracker_id));
                    break;
                case GLOBAL_TRACKER:
                    tracker = analytics.newTracker(Trackers.GLOBAL_TRACKER_ID);
                    break;
            }

            // A type matching neither case stores null, and later calls return that cached null.
            trackers.put(trackerId, tracker);
        }
        return trackers.get(trackerId);
    }

    /**
     * Runs once per tracker creation; with an empty body, the analytics instance keeps its
     * defaults.
     */
    private void configureAnalytics (GoogleAnalytics analytics)
    {

    }
}
