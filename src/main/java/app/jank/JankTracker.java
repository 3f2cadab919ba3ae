/*
 * Measures frame rendering jank on API 24 and above by attaching one shared FrameMetricsListener
 * to each tracked Window. startTracking and trackWindows register windows, while removeListener
 * and stopTracking unregister them, and the listener feeds every delivered frame into recordFrame
 * and recordStartTime. snapshot turns the accumulated counters into a JankSnapshot and then resets
 * them. startTracking and stopTracking also require a feature flag from the cached config, whereas
 * trackWindows and removeListener check only the API level.
 */
package app.jank;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.FrameMetrics;
import android.view.Window;

import app.sdk.android.core.CacheHandler;
import app.sdk.android.core.util.FeatureFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Process-wide frame statistics kept in static fields, so all windows add to the same counters
 * until snapshot() resets them. The maps exist from startTracking until a stopTracking leaves no
 * window in them.
 */
public final class JankTracker {

    public static final JankTracker instance = new JankTracker();
    /**
     * Maps each window to the listener registered on it; the weak keys let a collected window drop
     * out without removal. A null map also blocks registration, because put is skipped and
     * trackWindows adds nothing.
     */
    public static WeakHashMap<Window, Window.OnFrameMetricsAvailableListener> frameListeners;
    /**
     * Time in milliseconds of each window's registration or of its latest delivered frame, read
     * through getStartTime.
     */
    public static WeakHashMap<Window, Long> frameStartTimes;
    /**
     * Running totals since the last reset; durations are summed in milliseconds and divided by
     * frameCount only in buildSnapshot.
     */
    public static int jankyFrameCount;
    public static float drawDuration;
    public static float animationDuration;
    public static float totalDuration;
    public static float renderDuration;
    public static float layoutMeasureDuration;
    public static int frameCount;

    public static final void recordFrameOf(final JankTracker tracker, final FrameMetrics frameMetrics) {
        tracker.recordFrame(frameMetrics);
    }

    public static final void recordStartTimeOf(final JankTracker tracker, final Window window) {
        tracker.recordStartTime(window);
    }

    /**
     * Clears the counters but leaves the window maps and registered listeners in place, so
     * tracking continues into a fresh period.
     */
    public final void reset() {
        frameCount = 0;
        jankyFrameCount = 0;
        totalDuration = 0.0F;
        drawDuration = 0.0F;
        layoutMeasureDuration = 0.0F;
        renderDuration = 0.0F;
        animationDuration = 0.0F;
    }

    public final void startTracking(final Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Both the API level and the feature flag must hold; otherwise the call does nothing at
        // all.
        if (Build.VERSION.SDK_INT >= 24 && FeatureFlags.instance.isEnabled(CacheHandler.instance.getConfig())) {
            // The maps are created only when missing, so windows registered earlier keep their
            // entries and can still be detached.
            if (JankTracker.frameListeners == null) {
                JankTracker.frameListeners = new WeakHashMap<>();
                JankTracker.frameStartTimes = new WeakHashMap<>();
            }
            final Window.OnFrameMetricsAvailableListener frameMetricsListener = frameListener();
            final Window window = activity.getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "activity.window");
            // The start time is stamped before registration, so it is kept even if adding the
            // listener throws.
            recordStartTime(window);
            try {
                // new Handler() binds to the calling thread's Looper, so frame callbacks arrive on
                // that thread. If the thread has no Looper, the constructor throws inside this try
                // and the window stays unregistered.
                activity.getWindow().addOnFrameMetricsAvailableListener(frameMetricsListener, new Handler());
                final WeakHashMap<Window, Window.OnFrameMetricsAvailableListener> frameListeners = JankTracker.frameListeners;
                if (frameListeners != null) {
                    // The map entry is written only after addOnFrameMetricsAvailableListener
                    // returns, so the map lists only windows that actually carry the listener.
                    frameListeners.put(activity.getWindow(), frameMetricsListener);
                }
            } catch (final Exception e) {
            }
        }
    }

    public final void stopTracking(final Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        if (Build.VERSION.SDK_INT >= 24 && FeatureFlags.instance.isEnabled(CacheHandler.instance.getConfig())) {
            final WeakHashMap<Window, Window.OnFrameMetricsAvailableListener> frameListeners = JankTracker.frameListeners;
            if (frameListeners != null) {
                // remove returns null for a window that was never registered, and then nothing is
                // unregistered.
                final Window.OnFrameMetricsAvailableListener listener = frameListeners.remove(activity.getWindow());
                if (listener != null) {
                    try {
                        activity.getWindow().removeOnFrameMetricsAvailableListener(listener);
                    } catch (final Exception e) {
                    }
                }
            }
            // Clearing the maps turns later recordStartTime and getStartTime calls into no-ops
            // that return null. They are kept while other windows remain, so those can still be
            // removed.
            if (frameListeners == null || frameListeners.isEmpty()) {
                JankTracker.frameListeners = null;
                JankTracker.frameStartTimes = null;
            }
        }
    }

    /**
     * The snapshot is built before the reset, so it holds the period that just ended; a second
     * call right away reports zero frames.
     */
    public static final JankSnapshot snapshot() {
        final JankSnapshot buildSnapshot = instance.buildSnapshot();
        instance.reset();
        return buildSnapshot;
    }

    /**
     * Same registration steps as startTracking, but without the feature flag check and with
     * callbacks posted on the main Looper.
     */
    @TargetApi(24)
    private final void addListener(final Window window) {
        final Window.OnFrameMetricsAvailableListener frameMetricsListener = frameListener();
        recordStartTime(window);
        try {
            final Handler handler = new Handler(Looper.getMainLooper());
            window.addOnFrameMetricsAvailableListener(frameMetricsListener, handler);
            final WeakHashMap<Window, Window.OnFrameMetricsAvailableListener> frameListeners = JankTracker.frameListeners;
            if (frameListeners != null) {
                frameListeners.put(window, frameMetricsListener);
            }
        } catch (final Exception e) {
        }
    }

    public final void removeListener(final Window window) {
        Intrinsics.checkParameterIsNotNull(window, "window");
        // Frame metrics listeners exist only from API 24, so on older levels there is nothing to
        // remove.
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }
        final WeakHashMap<Window, Window.OnFrameMetricsAvailableListener> frameListeners = JankTracker.frameListeners;
        if (frameListeners != null) {
            final Window.OnFrameMetricsAvailableListener remove = frameListeners.remove(window);
            if (remove != null) {
                // An exception from the window is ignored, because the map entry has already been
                // removed either way.
                try {
                    window.removeOnFrameMetricsAvailableListener(remove);

                    return;
                } catch (final Exception e) {
                }
                return;
            }
        }
    }

    private final void recordStartTime(final Window window) {
        final WeakHashMap<Window, Long> frameStartTimes = JankTracker.frameStartTimes;
        // Without the map, because tracking was stopped or never started, the timestamp is
        // dropped.
        if (frameStartTimes != null) {
            frameStartTimes.put(window, System.currentTimeMillis());
        }
    }

    @TargetApi(24)
    private final void recordFrame(final FrameMetrics frameMetrics) {
        ++frameCount;
        // Metric id 8 alone decides whether a frame is janky and feeds totalDuration; for example,
        // 20 ms counts as janky but 17 ms does not, because the test is strictly greater.
        final float metricMillis = getMetricMillis(frameMetrics, 8);
        // Frames taking longer than one 60 fps frame count as janky.
        if (metricMillis > 17.0f) {
            ++jankyFrameCount;
        }
        // Each of the other totals takes its value from the metric id passed beside it.
        totalDuration += metricMillis;
        drawDuration += getMetricMillis(frameMetrics, 3);
        layoutMeasureDuration += getMetricMillis(frameMetrics, 4);
        renderDuration += getMetricMillis(frameMetrics, 6);
        animationDuration += getMetricMillis(frameMetrics, 2);
    }

    /**
     * Example: 16,500,000 ns times 1e-6 gives 16.5 ms; the multiplication happens in double before
     * narrowing to float.
     */
    @TargetApi(24)
    private final float getMetricMillis(final FrameMetrics frameMetrics, final int n) {
        // Nanoseconds to milliseconds.
        return (float) (frameMetrics.getMetric(n) * 1.0E-6);
    }

    /**
     * Returns null for a null window, when the maps have been cleared, or when the window was
     * never stamped.
     */
    public final Long getStartTime(final Window window) {
        if (window == null) {
            return null;
        }
        final WeakHashMap<Window, Long> frameStartTimes = JankTracker.frameStartTimes;
        return (frameStartTimes != null) ? frameStartTimes.get(window) : null;
    }

    /**
     * Every window gets this one shared instance, so a callback can tell windows apart only by its
     * window argument.
     */
    @TargetApi(24)
    private final Window.OnFrameMetricsAvailableListener frameListener() {
        return FrameMetricsListener.instance;
    }

    /**
     * Each average is a total divided by frameCount as a float. With zero frames every total is
     * also zero, so every ratio is 0/0 and the snapshot holds NaN. Example: 60 frames with 3 janky
     * ones give a jankPercent of 100 * 0.05 = 5.0.
     */
    public final JankSnapshot buildSnapshot() {
        final float n = (float) JankTracker.frameCount;
        return new JankSnapshot(JankTracker.frameCount, JankTracker.jankyFrameCount, 100.0f * (JankTracker.jankyFrameCount / n), JankTracker.totalDuration / n, JankTracker.drawDuration / n, JankTracker.layoutMeasureDuration / n, JankTracker.renderDuration / n, JankTracker.animationDuration / n);
    }

    /**
     * Non-Window entries such as null or PopupWindow are skipped. Windows already in the map are
     * left alone, so a repeated scan does not register twice; without the map nothing is registered.
     */
    public final void trackWindows(final List<Object> list) {
        Intrinsics.checkParameterIsNotNull(list, "windows");
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }
        final ArrayList<Window> list2 = new ArrayList<>();
        for (Object e : list) {
            if (!(e instanceof Window)) {
                e = null;
            }
            final Window window = (Window) e;
            if (window == null) {
                continue;
            }
            list2.add(window);
        }
        final ArrayList<Window> list3 = new ArrayList<>();
        // Windows that already have a listener are skipped here, so a repeated scan does not
        // register them again.
        for (final Window window2 : list2) {
            final WeakHashMap<Window, Window.OnFrameMetricsAvailableListener> frameListeners = JankTracker.frameListeners;
            if (frameListeners != null && frameListeners.get(window2) == null) {
                list3.add(window2);
            }
        }
        // Registration goes through addListener, which stamps a start time and uses the main
        // Looper for each new window.
        for (final Window window3 : list3) {
            instance.addListener(window3);
        }
    }
}
