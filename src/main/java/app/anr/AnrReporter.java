/*
 * Watchdog listener that, on each ANR notification, logs a message, builds a report from the
 * tracking handler it was given, and passes that report to the handler's tracker as a trace.
 */
package app.anr;

import app.context.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class AnrReporter implements AnrWatchdog.Listener {
    public final AnrTrackingHandler handler;

    public AnrReporter(AnrTrackingHandler anrTrackingHandler) {
        this.handler = anrTrackingHandler;
    }

    @Override
    public void onAnrDetected() {
        String tag = AnrTrackingHandler.access$getTAG$cp();
        Intrinsics.checkExpressionValueIsNotNull(tag, "TAG");
        Logger.log(-1, tag, "ANR detected");
        String buildReport = AnrTrackingHandler.access$buildReport(this.handler);
        AnrTrackingHandler.access$getTracker(this.handler).trackTrace(buildReport);
    }
}
