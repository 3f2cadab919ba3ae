/*
 * Uncaught-exception handler that passes the failing thread and throwable on to the crash tracking
 * handler it wraps, after checking that neither argument is null, which otherwise throws.
 */
package app.anr;

import kotlin.jvm.internal.Intrinsics;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final CrashTrackingHandler delegate;

    public CrashHandler(CrashTrackingHandler crashTrackingHandler) {
        this.delegate = crashTrackingHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        CrashTrackingHandler crashTrackingHandler = this.delegate;
        Intrinsics.checkExpressionValueIsNotNull(thread, "thread");
        Intrinsics.checkExpressionValueIsNotNull(throwable, "throwable");
        CrashTrackingHandler.access$handleCrash(crashTrackingHandler, thread, throwable);
    }
}
