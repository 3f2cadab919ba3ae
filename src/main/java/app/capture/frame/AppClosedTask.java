/*
 * A Runnable that shuts capture down in a fixed order: it pauses the handler's session timer,
 * releases its views, closes its recorder with the reason "application closed", and finally resets
 * the stored last event time to zero.
 */
package app.capture.frame;

public final class AppClosedTask implements Runnable {

    public final ScreenLifecycleHandler tracker;

    public AppClosedTask(final ScreenLifecycleHandler tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        ScreenLifecycleHandler.getSessionTimer(this.tracker).pause();
        ScreenLifecycleHandler.releaseViews(this.tracker);
        ScreenLifecycleHandler.getRecorder(this.tracker).close("application closed");
        ScreenLifecycleHandler.getSessionState(this.tracker).getLastEventTime().set(0L);
    }
}
