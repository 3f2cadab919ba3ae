/*
 * Contract for analytics backends: custom events with an optional label and value, purchases,
 * screen views and raw bundle events; onCreate starts the backend.
 */
package simply.learn.logic.analytics;

import android.os.Bundle;

import simply.learn.model.Category;
import simply.learn.model.LearningTrack;

public interface Tracker {

    // Custom events trackers
    public void trackEvent(String category, String action);
    public void trackEventWithLabel(String category, String action, String label);
    public void trackEventWithValue(String category, String action, String label, long value);
    /**
     * value is a boxed Double, so callers may pass null.
     */
    public void trackPurchase(String category, String action, String id, Double value);
    public void trackScreen(String screenName);

    public void trackCategoryScreen(String screenName, Category category);
    public void trackScreenType(String screenName, LearningTrack track);

    public void trackBundleEvent(String eventName, Bundle params);

    // Start tracker on create
    public void onCreate();
}
