/*
 * Subclass of OrientationTracker that reports orientation changes to the handler's recorder,
 * paired with the activity the handler currently references.
 */
package app.capture.frame;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public final class OrientationChangeListener extends OrientationTracker {

    public final ScreenLifecycleHandler tracker;

    public OrientationChangeListener(final ScreenLifecycleHandler tracker, final Activity activity, final Context context) {
        super(context);
        this.tracker = tracker;
    }

    @Override
    public void notifyOrientationChange(final int oldOrientation, final int newOrientation) {
        // The activity is read from the handler's weak reference at notification time. Nothing is
        // recorded if no reference is set or the activity has been collected, and only the new
        // orientation reaches the recorder.
        final WeakReference reference = ScreenLifecycleHandler.getActivityReference(this.tracker);
        if (reference != null) {
            final Activity activity = (Activity) reference.get();
            if (activity != null) {
                ScreenLifecycleHandler.getRecorder(this.tracker).onOrientationChanged(activity, newOrientation);
            }
        }
    }
}
