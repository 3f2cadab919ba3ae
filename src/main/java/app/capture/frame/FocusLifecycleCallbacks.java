/*
 * Activity lifecycle callbacks that pass pause, resume, start and stop on to the owning
 * ScreenLifecycleHandler and also start and stop jank tracking for each activity. Each activity
 * may have a remembered view, held weakly and looked up by ActivityKey.keyOf(activity). A view
 * that has been garbage-collected counts the same as no entry, so focus restoring is only set up
 * while the view is still alive. Start and stop also queue a task through TaskDispatcher, limited
 * to two named flavors.
 */
package app.capture.frame;

import android.app.Activity;
import android.view.View;

import app.analytics.touch.ActivityKey;
import app.analytics.touch.NullCheckingActivityCallbacks;
import app.capture.cleanup.ActivityCleanup;
import app.context.Logger;
import app.context.TaskDispatcher;
import app.jank.JankTracker;

import java.lang.ref.WeakReference;
import kotlin.collections.CollectionsKt;

public final class FocusLifecycleCallbacks extends NullCheckingActivityCallbacks {
    public final ScreenLifecycleHandler owner;

    public FocusLifecycleCallbacks(ScreenLifecycleHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.log(5, "Lifecycle", "onActivityPaused(" + activity + ")");
        // Focus is dropped before the remembered view is looked up, so the view is re-remembered
        // after the handler has let go of the activity.
        ScreenLifecycleHandler.forwardRemoveFocus(this.owner, activity);
        JankTracker.instance.stopTracking(activity);
        WeakReference wf = (WeakReference) ScreenLifecycleHandler.getRememberedViews(this.owner).get(ActivityKey.keyOf(activity));
        if (wf != null) {
            View view = (View) wf.get();
            if (view != null) {
                // Pausing with a live remembered view marks the handler as restoring; a missing or
                // collected view leaves the flag untouched.
                ScreenLifecycleHandler.forwardSetRestoring(this.owner, true);
                ScreenLifecycleHandler handler = this.owner;
                ScreenLifecycleHandler.forwardRememberView(handler, view);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.log(5, "Lifecycle", "onActivityResumed(" + activity + ")");
        ScreenLifecycleHandler.forwardAttachFocus(this.owner, activity);
        JankTracker.instance.startTracking(activity);
        WeakReference wf = (WeakReference) ScreenLifecycleHandler.getRememberedViews(this.owner).get(ActivityKey.keyOf(activity));
        ScreenLifecycleHandler handler = this.owner;
        View view = wf != null ? (View) wf.get() : null;
        // On resume the restoring flag becomes true only when the remembered view is alive and
        // currently holds focus; otherwise it is reset to false.
        ScreenLifecycleHandler.forwardSetRestoring(handler, view != null ? view.hasFocus() : false);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.log(5, "Lifecycle", "onActivityStarted(" + activity + ")");
        // Every start clears the pending view-restore flag, so a request left over from an earlier
        // activity does not carry over.
        ScreenLifecycleHandler.getPendingViewRestoreFlag(this.owner).set(false);
        this.owner.startTracking(activity);
        // The task runs only when the build flavor is one of the two listed names; other flavors
        // skip it.
        TaskDispatcher.instance.runForFlavors(new ActivityStartedTask(this, activity), CollectionsKt.listOf(new String[]{"nativeapp", "nativeappTest"}));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.log(5, "Lifecycle", "onActivityStopped(" + activity + ")");
        ScreenLifecycleHandler.getLifecycleTracker(this.owner).trackLifecycle(activity, "stop");
        ScreenLifecycleHandler.forwardStopped(this.owner);
        // Cleanup comes after the lifecycle event is tracked and the handler is told the activity
        // stopped, so both still see the activity before it is cleaned.
        ActivityCleanup.instance.clean(activity);
        TaskDispatcher.instance.runForFlavors(new ActivityStoppedTask(this, activity), CollectionsKt.listOf(new String[]{"nativeapp", "nativeappTest"}));
    }
}
