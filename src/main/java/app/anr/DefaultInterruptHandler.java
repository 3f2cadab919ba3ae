/*
 * Default reaction to an interrupted watchdog: it writes a warning containing the exception's
 * message to the Android log under the ANRWatchdog tag, then returns.
 */
package app.anr;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultInterruptHandler implements AnrWatchdog.InterruptHandler {
    @Override
    public void onInterrupted(InterruptedException interruptedException) {
        Intrinsics.checkParameterIsNotNull(interruptedException, "exception");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Interrupted: ");
        stringBuilder.append(interruptedException.getMessage());
        Log.w("ANRWatchdog", stringBuilder.toString());
    }
}
