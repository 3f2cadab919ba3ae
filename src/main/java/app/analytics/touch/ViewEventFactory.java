/*
 * Turns user interactions into ViewEvent records and logs each one. Click events find the view
 * under the touch coordinates starting from the root view. Focus start and exit events use the
 * view they are given. Every path first reads the weak activity reference and returns null once it
 * is null or cleared, then shares buildEvent to gather view info, the resolver's id, simple class
 * names and the current time. The nested TouchOverlayView draws the current selection rectangle
 * and touch point with lazily built paints.
 */
package app.analytics.touch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import lib.sdk.core.internal.model.recording.data.ViewEvent;
import lib.sdk.core.internal.model.recording.data.TouchInfo;
import lib.sdk.core.internal.model.recording.data.ViewInfo;

import app.context.ErrorReporter;
import lib.sdk.core.internal.context.Logger;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ViewEventFactory {

    /**
     * The simple class name is the log tag for every event logged here.
     */
    public static final String TAG = ViewEventFactory.class.getSimpleName();

    public static final ViewEventFactory instance = new ViewEventFactory();

    /**
     * Returns null when the activity reference is null or cleared, or when no view lies at the
     * touch point, so callers must handle a missing event.
     */
    public final ViewEvent createClickEvent(WeakReference<Activity> weakActivity,
                                            View rootView,
                                            TouchInfo touch) {
        Intrinsics.checkParameterIsNotNull(rootView, "rootView");
        Intrinsics.checkParameterIsNotNull(touch, "touch");

        final Activity activity = weakActivity == null ? null : weakActivity.get();
        if (activity == null) return null;

        View view = ViewUtils.findViewAt(rootView, touch.getX(), touch.getY());
        if (view == null) return null;

        // Clicks pass -1 as the time value, like the focus events.
        ViewEvent event = buildEvent(activity, view, "click", -1L);
        // Logged only after a view is found, so a failed hit test leaves no log entry.
        Logger.log(7, TAG, ErrorReporter.instance.formatEvent("click", event));
        return event;
    }


    /**
     * This method and the focus-start method below differ only in the type string; both delegate
     * to createEvent with -1 as the time.
     */
    public final ViewEvent createFocusExitEvent(View focusedView,
                                                WeakReference<Activity> weakActivity) {
        Intrinsics.checkParameterIsNotNull(focusedView, "focusedView");
        return createEvent(weakActivity, focusedView, "focus_exit", -1L);
    }

    public final ViewEvent createFocusStartEvent(View focusedView,
                                                 WeakReference<Activity> weakActivity) {
        Intrinsics.checkParameterIsNotNull(focusedView, "focusedView");
        return createEvent(weakActivity, focusedView, "focus_start", -1L);
    }


    /**
     * Shared path for events whose view is already known: no hit test, just the activity check,
     * build and log. A cleared activity returns null before time is examined.
     */
    public final ViewEvent createEvent(WeakReference<Activity> weakActivity,
                                       View focusedView,
                                       String type, Long time) {
        Intrinsics.checkParameterIsNotNull(focusedView, "focusedView");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Activity activity = weakActivity == null ? null : weakActivity.get();
        if (activity == null) return null;
        ViewEvent event = buildEvent(activity, focusedView, type, time);
        Logger.log(7, TAG, ErrorReporter.instance.formatEvent(type, event));
        return event;
    }


    private final ViewEvent buildEvent(Activity activity,
                                       View view,
                                       String type, Long time) {
        ViewInfo viewInfo = ViewUtils.getViewInfo(view);
        String viewId = ViewUtils.resolver.getViewId(view);
        String activityClass = activity.getClass().getSimpleName();
        String className = view.getClass().getSimpleName();
        // The wall-clock capture time is stored separately from the caller's time value, which is
        // passed through unchanged.
        long timestamp = System.currentTimeMillis();
        // A null time throws here instead of producing an event.
        if (time == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        return new ViewEvent(viewInfo, viewId, activityClass, className, type, timestamp, time, null, 128, null);
    }

    /**
     * Callers set touchPoint and selectionRect directly, and either may be null to skip that
     * shape. Nothing in this class invalidates the view, so new values appear only on the next
     * draw.
     */
    public static final class TouchOverlayView extends View {
        public Point touchPoint;
        public Rect selectionRect;

        /**
         * Each paint is built by its provider on first access and then reused for every later
         * draw.
         */
        public final Lazy selectorPaint = LazyKt.lazy(SelectorPaintProvider.instance);
        public final Lazy touchPaint = LazyKt.lazy(TouchPaintProvider.instance);

        @Override
        public void onDraw(Canvas canvas) {
            Intrinsics.checkParameterIsNotNull(canvas, "canvas");
            super.onDraw(canvas);
            // The rectangle is drawn before the circle, so the circle sits on top where they
            // overlap.
            if (this.selectionRect != null) {
                Rect rect = this.selectionRect;
                if (rect == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    canvas.drawRect(rect, this.getSelectorPaint());
                }
            }

            if (this.touchPoint != null) {
                Point point = this.touchPoint;
                if (point == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    point = this.touchPoint;
                    if (point == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        // The circle has a radius of 30 pixels and is centered on the touch point.
                        canvas.drawCircle(point.x, point.y, 30.f, this.getTouchPaint());
                    }
                }
            }

        }

        private final Paint getSelectorPaint() {
            Lazy lazy = this.selectorPaint;
            KProperty property = properties[0];
            return (Paint) lazy.getValue();
        }

        private final Paint getTouchPaint() {
            Lazy lazy = this.touchPaint;
            KProperty property = properties[1];
            return (Paint) lazy.getValue();
        }

        /**
         * Property references for the two delegated paints, in the order selectorPaint then
         * touchPaint; the getters index into the array by that position.
         */
        public static final KProperty[] properties;

        static {
            KProperty[] delegated = new KProperty[2];
            PropertyReference1Impl selectorPaintRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewEventFactory.TouchOverlayView.class), "selectorPaint", "getSelectorPaint()Landroid/graphics/Paint;");
            Reflection.property1(selectorPaintRef);
            delegated[0] = selectorPaintRef;
            PropertyReference1Impl touchPaintRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewEventFactory.TouchOverlayView.class), "touchPaint", "getTouchPaint()Landroid/graphics/Paint;");
            Reflection.property1(touchPaintRef);
            delegated[1] = touchPaintRef;
            properties = delegated;
        }


        /**
         * Used by layout inflation, which looks up the two-argument constructor.
         */
        public TouchOverlayView(Context context, AttributeSet attrs) {
            // Passes 0 as defStyleAttr, so no default style attribute is applied.
            this(context, attrs, 0);
        }

        public TouchOverlayView(Context context,
                                AttributeSet attrs,
                                int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            // These checks run after the View constructor, and a null context or attrs throws
            // here.
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(attrs, "attrs");

        }

    }
}
