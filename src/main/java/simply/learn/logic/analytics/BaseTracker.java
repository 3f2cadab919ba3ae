/*
 * Abstract base for Tracker implementations that keeps the Activity passed to its constructor for
 * subclasses.
 */
package simply.learn.logic.analytics;

import android.app.Activity;

public abstract class BaseTracker implements Tracker {

    protected Activity activity;

    protected BaseTracker(Activity activity) {
        this.activity = activity;
    }
}
