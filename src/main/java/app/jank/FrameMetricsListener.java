/*
 * One listener instance is shared by every tracked window. Each callback adds the frame to
 * JankTracker's static totals and then stamps the window's start time, so the stored time is that
 * of the latest delivered frame.
 */
package app.jank;

import android.view.FrameMetrics;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {

    public static final FrameMetricsListener instance = new FrameMetricsListener();

    @Override
    public final void onFrameMetricsAvailable(final Window window, final FrameMetrics frameMetrics, final int dropCountSinceLastInvocation) {
        // The metrics object is copied before it is handed on.
        JankTracker.recordFrameOf(JankTracker.instance, new FrameMetrics(frameMetrics));
        // The window is checked only after the frame has been counted, so a null window still adds
        // to the totals before this check fails.
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        JankTracker.recordStartTimeOf(JankTracker.instance, window);
    }
}
