/*
 * Bridges touch callbacks from GestureInterceptor to ScreenLifecycleHandler for one view. Each of
 * the four callbacks checks that its Multitouch is non-null, logs it through ErrorReporter with a
 * label naming the callback, and forwards it together with the captured view to
 * ScreenLifecycleHandler.onMultitouch.
 */
package app.capture.frame;

import android.view.View;

import app.sdk.android.core.capture.recording.data.Multitouch;
import app.sdk.android.core.capture.recording.gesture.GestureInterceptor;
import app.context.ErrorReporter;

import kotlin.jvm.internal.Intrinsics;

public final class MultitouchListener implements GestureInterceptor.TouchCallback {

    public final ScreenLifecycleHandler tracker;
    public final View                view;

    public MultitouchListener(final ScreenLifecycleHandler tracker, final View view) {
        this.tracker = tracker;
        this.view = view;
    }

    @Override
    public void onNewPointer(final Multitouch multitouch) {
        Intrinsics.checkParameterIsNotNull(multitouch, "multitouch");
        ErrorReporter.instance.logTouch(6, 2, "NewPointer", multitouch);
        ScreenLifecycleHandler.onMultitouch(this.tracker, multitouch, this.view, false);
    }

    @Override
    public void onMove(final Multitouch multitouch) {
        Intrinsics.checkParameterIsNotNull(multitouch, "multitouch");
        ErrorReporter.instance.logTouch(6, 2, "Move", multitouch);
        ScreenLifecycleHandler.onMultitouch(this.tracker, multitouch, this.view, false);
    }

    @Override
    public void onClick(final Multitouch multitouch) {
        Intrinsics.checkParameterIsNotNull(multitouch, "multitouch");
        ErrorReporter.instance.logTouch(6, 2, "Click", multitouch);
        // Click is the only callback that passes true as the last onMultitouch argument; new
        // pointers, moves and removed pointers all pass false, so any click-specific handling
        // depends on this flag.
        ScreenLifecycleHandler.onMultitouch(this.tracker, multitouch, this.view, true);
    }

    @Override
    public void onPointerRemoved(final Multitouch multitouch) {
        Intrinsics.checkParameterIsNotNull(multitouch, "multitouch");
        ErrorReporter.instance.logTouch(6, 2, "PointerRemoved", multitouch);
        ScreenLifecycleHandler.onMultitouch(this.tracker, multitouch, this.view, false);
    }
}
