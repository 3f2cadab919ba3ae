/*
 * A Runnable that, when run, builds a focus start event for the captured view through
 * ViewEventFactory, passing the handler's current activity reference, and adds that event to the
 * handler's recorder.
 */
package app.capture.frame;

import android.view.View;

import app.analytics.touch.ViewEventFactory;

public final class ViewDrawTask implements Runnable {

    public final ScreenLifecycleHandler tracker;
    public final View                view;

    public ViewDrawTask(final ScreenLifecycleHandler tracker, final View view) {
        this.tracker = tracker;
        this.view = view;
    }

    @Override
    public final void run() {
        ScreenLifecycleHandler.getRecorder(this.tracker).addEvent(ViewEventFactory.instance.createFocusStartEvent(this.view, ScreenLifecycleHandler.getActivityReference(this.tracker)));
    }
}
