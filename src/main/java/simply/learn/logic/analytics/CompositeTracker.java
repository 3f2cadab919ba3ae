/*
 * Fans each Tracker call out to every tracker in its list, in list order, so callers talk to one
 * object while each backend gets the same call. The constructor fills the list with a single
 * FirebaseTracker built with app settings and test mode off. Screen calls with a null screen name
 * stop here with a warning and reach no backend; the other calls pass their arguments through
 * unchecked.
 */
package simply.learn.logic.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import simply.learn.logic.AppSettings;
import simply.learn.model.Category;
import simply.learn.model.LearningTrack;

public class CompositeTracker implements Tracker {

    /**
     * Filled once in the constructor; no method adds or removes entries afterwards.
     */
    private List<Tracker> trackers = new ArrayList<>();

    public CompositeTracker(Activity activity) {
        // Uses the three-argument constructor so FirebaseTracker has the AppSettings that its
        // screen events read.
        trackers.add(new FirebaseTracker(activity, new AppSettings(activity), false));
    }

    @Override
    public void trackEvent(String category, String action) {
        for (Tracker tracker : trackers) {
            tracker.trackEvent(category, action);
        }
    }

    /**
     * Forwards start-up to every tracker; FirebaseTracker uses it to fetch its analytics instance
     * and resolve its tracker ids.
     */
    @Override
    public void onCreate() {
        for (Tracker tracker : trackers) {
            tracker.onCreate();
        }
    }

    @Override
    public void trackEventWithLabel(String category, String action, String label) {
        for (Tracker tracker : trackers) {
            tracker.trackEventWithLabel(category, action, label);
        }
    }

    @Override
    public void trackEventWithValue(String category, String action, String label, long value) {
        for (Tracker tracker : trackers) {
            tracker.trackEventWithValue(category, action, label, value);
        }
    }

    @Override
    public void trackPurchase(String category, String action, String id, Double value) {
        for (Tracker tracker : trackers) {
            tracker.trackPurchase(category, action, id, value);
        }
    }

    @Override
    public void trackScreen(String screenName) {
        if (screenName == null) {
            Log.w("TrackerClient", "ScreenName was null. ScreenViewEvent will not be tracked.");
            return;
        }

        for (Tracker tracker : trackers) {
            tracker.trackScreen(screenName);
        }
    }

    @Override
    public void trackCategoryScreen(String screenName, Category category) {
        if (screenName == null) {
            Log.w("TrackerClient", "ScreenName was null. ScreenViewEvent will not be tracked.");
            return;
        }

        for (Tracker tracker : trackers) {
            tracker.trackCategoryScreen(screenName, category);
        }
    }

    /**
     * Unlike the two screen calls above, a null screenName is passed straight through here.
     */
    @Override
    public void trackScreenType(String screenName, LearningTrack track) {
        for (Tracker tracker : trackers) {
            tracker.trackScreenType(screenName, track);
        }
    }

    @Override
    public void trackBundleEvent(String eventName, Bundle params) {
        for (Tracker tracker : trackers) {
            tracker.trackBundleEvent(eventName, params);
        }
    }
}
