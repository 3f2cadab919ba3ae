/*
 * Turns each Tracker call into one Firebase Analytics event: the call's arguments are written into
 * the shared bundle and logEvent sends them, most calls under a fixed event name such as
 * custom_event, purchase or screen_view. Screen events also carry user settings from AppSettings
 * under numbered keys. Helpers create the bundle, the analytics instance and the tracker ids
 * lazily, so calls work even before onCreate runs.
 */
package simply.learn.logic.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import simply.learn.english.R;
import simply.learn.logic.AppSettings;
import simply.learn.logic.logging.Toaster;
import simply.learn.model.Category;
import simply.learn.model.LearningTrack;

/**
 * Sends every tracked call to Firebase Analytics as an event. One shared Bundle gathers the keys
 * of a call and is replaced once the event is logged, so no key carries over to a later event.
 */
public class FirebaseTracker extends BaseTracker {

    /**
     * Returned by getTrackerId for GLOBAL_TRACKER in both normal and test mode.
     */
    public static String trackingId = "UA-XXXXXXXX-19";
    private static String logTag = "FirebaseAnalyticsTracker: ";

    /**
     * Tracker ids resolved by getTrackerId; trackScreen uses them as bundle keys, each holding the
     * screen name.
     */
    private String appTracker;
    private String globalTracker;

    private FirebaseAnalytics analytics;

    private Context context;
    private AppSettings settings;
    /**
     * Shared bundle that collects the next event's entries; null until onCreate or the first
     * ensureParams call.
     */
    private Bundle params;
    private boolean testMode;

    public FirebaseTracker(Activity activity, boolean testMode) {
        super(activity);
        this.context = activity;
        this.testMode = testMode;
    }

    public FirebaseTracker(Activity activity, AppSettings settings, boolean testMode) {
        super(activity);
        this.context = activity;
        this.settings = settings;
        this.testMode = testMode;
    }

    @Override
    public void onCreate() {
        analytics = FirebaseAnalytics.getInstance(context);
        params = new Bundle();

        // These locals shadow the fields; they are only the type names passed to getTrackerId.
        String globalTracker = "GLOBAL_TRACKER";
        String appTracker = "APP_TRACKER";

        this.appTracker = getTrackerId(appTracker, testMode);
        this.globalTracker = getTrackerId(globalTracker, testMode);
    }

    /**
     * Sends the shared Bundle, then starts a new one for the next event.
     */
    public void logEvent(String event) {
        initAnalytics();
        // When either is still null nothing is sent and the bundle is not replaced, so its entries
        // would go out with the next event.
        if (analytics == null || params == null) return;

        Toaster.log(logTag, "logEvent: " + params);

        analytics.logEvent(event, params);
        params = new Bundle();
    }

    private void initAnalytics() {
        if (analytics == null)
            analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void trackEvent(String category, String action) {
        ensureParams();

        putParam("CATEGORY", category);
        putParam("ACTION", action);

        logEvent( "custom_event");
    }

    @Override
    public void trackEventWithLabel(String category, String action, String label) {
        ensureParams();

        putParam("CATEGORY", category);
        putParam("ACTION", action);
        putParam("LABEL", label);

        logEvent( "custom_event");
    }

    @Override
    public void trackEventWithValue(String category, String action, String label, long value) {
        ensureParams();

        putParam("CATEGORY", category);
        putParam("ACTION", action);
        putParam("LABEL", label);
        // The long is sent as text, e.g. 42 becomes "42".
        putParam("VALUE", String.valueOf(value));

        logEvent("custom_event");
    }

    @Override
    public void trackPurchase(String category, String action, String label,
                              Double value) {
        ensureParams();

        // A missing price is sent as "-1.0"; a price of 2.99 becomes "2.99".
        if (value == null)
            value = -1.0;

        putParam("CATEGORY", category);
        putParam("ACTION", action);
        putParam("PRODUCT_ID", label);
        putParam("PRODUCT_PRICE", String.valueOf(value));

        logEvent("purchase");
    }

    @Override
    public void trackScreen(String screenName) {
        ensureParams();

        sendScreen(screenName);

        logEvent("screen_view");
    }

    private void sendScreen(String screenName) {
        ensureParams();

        // Resolves the tracker ids if onCreate has not run, since they are the keys written next.
        initTrackers();

        // Both keys get the same screen name, e.g. "Home" under the app id and again under the
        // global id.
        putParam(appTracker, screenName);
        putParam(globalTracker, screenName);

        putUserProperties();
    }

    private void putCategoryScreen(String screenName, Category category) {
        ensureParams();

        putParam("SCREEN", screenName);
        // Category goes in slot "1", the slot putScreenType uses for the track.
        putIndexedParam(1, category.name());

        putUserProperties();
    }

    private void putScreenType(String screenName, LearningTrack track) {
        ensureParams();

        // Like putCategoryScreen, the screen name goes under SCREEN rather than under the
        // tracker-id keys that trackScreen uses.
        putParam("SCREEN", screenName);
        putIndexedParam(1, track.name());

        putUserProperties();
    }

    private void putParam(String key, String value) {
        ensureParams();
        params.putString(key, value);
    }

    private void putIndexedParam(int index, String param) {
        ensureParams();
        // The key is the decimal index, e.g. index 7 gives key "7".
        params.putString(String.valueOf(index), param);
    }

    private void ensureParams() {
        if (params == null)
            params = new Bundle();
    }

    private void initTrackers() {
        if (appTracker == null)
            appTracker = getTrackerId("APP_TRACKER", testMode);

        if (globalTracker == null)
            globalTracker = getTrackerId("GLOBAL_TRACKER", testMode);
    }

    /**
     * Reads every value from settings, so it needs the AppSettings given to the three-argument
     * constructor. Slots 2 to 10 and 13 are filled; slot 1 is left to the category or track, and
     * 11 and 12 stay unset. Booleans become "true" or "false".
     */
    private void putUserProperties() {
        ensureParams();

        putIndexedParam(2, String.valueOf(settings.isPlaySoundEnabled()));
        putIndexedParam(3, String.valueOf(settings.isRomanEnabled()));
        putIndexedParam(4, String.valueOf(settings.isQuizEnabled()));
        putIndexedParam(5, String.valueOf(settings.isFlashcardsEnabled()));
        putIndexedParam(6, String.valueOf(settings.isPlaySoundLow()));
        putIndexedParam(7, String.valueOf(settings.isMaleSpeaker()));
        putIndexedParam(8, settings.getLanguagePref());
        putIndexedParam(9, String.valueOf(settings.getTextSizePref()));
        putIndexedParam(13, String.valueOf(settings.isLearningReminderEnabled()));
        putIndexedParam(10, String.valueOf(settings.isPremium()));
    }

    @Override
    public void trackCategoryScreen(String screenName, Category category) {
        ensureParams();

        putCategoryScreen(screenName, category);

        logEvent("screen_view");
    }

    @Override
    public void trackScreenType(String screenName, LearningTrack track) {
        ensureParams();

        putScreenType(screenName, track);

        logEvent("screen_view");
    }

    /**
     * The passed bundle's keys are sent under eventName.
     */
    @Override
    public void trackBundleEvent(String eventName, Bundle bundle) {
        ensureParams();
        // putAll overwrites any entry with the same key already in the shared bundle, so the
        // passed values win.
        params.putAll(bundle);
        logEvent( eventName);
    }

    /**
     * Uses raw Bundle keys in lowercase, unlike the uppercase keys the other calls use.
     */
    public void trackRealmError(String appId, String appVer, String appCode, String language) {
        ensureParams();

        params.putString("app_id", appId);
        params.putString("app_version_name", appVer);
        params.putString("app_version_code", appCode);
        params.putString("current_target_language", language);

        // The bundle is logged once here and again inside logEvent.
        Toaster.log(logTag, "sendCustomRealmEvent: " + params);

        logEvent("realm_error");
    }

    private String getTrackerId(String trackerType, boolean useTestId) {
        // APP_TRACKER picks a fixed test id or a string resource depending on useTestId;
        // GLOBAL_TRACKER ignores test mode; any other type yields an empty string.
        switch (trackerType) {
            case "APP_TRACKER":
                return useTestId ? "UA-XXXXXXXX-7" : context.getString(R.string.google_analytics_tracker_id);
            case "GLOBAL_TRACKER":
                return trackingId;
            default:
                return "";
        }
    }
}
