/*
 * Receives lifecycle events from a LifecycleDetector and handles each one twice: it logs the event
 * under the "Lifecycle" tag using text built by ErrorReporter, then adds it to the handler's
 * recorder as a LifecycleEvent.
 */
package app.capture.frame;

import app.sdk.android.core.capture.recording.data.LifecycleEvent;
import app.sdk.android.core.capture.recording.data.ViewFrame;
import app.sdk.android.core.capture.recording.lifecycle.LifecycleDetector;
import app.context.ErrorReporter;
import app.sdk.android.core.util.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleListener implements LifecycleDetector.Listener {

    public final ScreenLifecycleHandler tracker;

    public LifecycleListener(final ScreenLifecycleHandler tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onLifecycleEvent(final String type, final ViewFrame viewFrame) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(viewFrame, "viewFrame");
        Logger.log(-1, "Lifecycle", ErrorReporter.instance.formatLifecycleEvent(type, viewFrame));
        // The recorder is looked up on every event rather than stored, and the remaining
        // LifecycleEvent constructor arguments are fixed literals.
        ScreenLifecycleHandler.getRecorder(this.tracker).addEvent(new LifecycleEvent(type, viewFrame, 0L, 4, null));
    }
}
