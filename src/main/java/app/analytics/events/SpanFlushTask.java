/*
 * Runnable wrapper that, when run, hands its stored tracker to EventTracker's static flush
 * routine.
 */
package app.analytics.events;

public final class SpanFlushTask implements Runnable {
    public final EventTracker tracker;

    public SpanFlushTask(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        EventTracker.flushFromTask(this.tracker);
    }
}
