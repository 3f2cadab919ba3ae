/*
 * A Runnable that holds a handler and an activity so the start handling can be deferred; run
 * simply forwards both captured values to ScreenLifecycleHandler.handleActivityStart.
 */
package app.capture.frame;

import android.app.Activity;

public final class ActivityStartTask implements Runnable {

    public final ScreenLifecycleHandler tracker;
    public final Activity            activity;

    public ActivityStartTask(final ScreenLifecycleHandler tracker, final Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ScreenLifecycleHandler.handleActivityStart(this.tracker, this.activity);
    }
}
