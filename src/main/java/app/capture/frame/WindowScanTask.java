/*
 * Collects the root views shown for an activity and the window behind each one, then passes them
 * to the handler and to JankTracker. The other root views go first to onRootViewsFound along with
 * the decor view. Each of them is then matched to a Window or a PopupWindow, and JankTracker
 * registers the plain Windows. Finally the activity's own root view and window are put at the
 * front before onWindowsFound receives the two parallel lists.
 */
package app.capture.frame;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import app.jank.JankTracker;
import app.sdk.android.core.util.WindowLookup;
import base.android.sdk.core.view.hierarchy.util.RootViews;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WindowScanTask implements Runnable {

    public final ScreenLifecycleHandler tracker;
    public final Activity            activity;

    public WindowScanTask(final ScreenLifecycleHandler tracker, final Activity activity) {
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final List<View> rootViews = RootViews.getOtherRootViews(this.activity);
        final ScreenLifecycleHandler tracker = this.tracker;
        final View peekDecorView = this.activity.getWindow().peekDecorView();
        // peekDecorView does not create the decor view, so this check fails when the window has
        // none yet, and nothing below runs.
        Intrinsics.checkExpressionValueIsNotNull(peekDecorView, "activity.window.peekDecorView()");
        ScreenLifecycleHandler.onRootViewsFound(tracker, peekDecorView, rootViews);
        final ArrayList<Object> windows = new ArrayList<>();
        final Iterator<View> iterator = rootViews.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                // trackWindows runs on the list before the activity window is inserted, so this
                // scan does not register the activity's own window.
                JankTracker.instance.trackWindows(windows);
                final View activityRootView = RootViews.getActivityRootView(this.activity);
                // If the activity has no root view, a NullPointerException is thrown and
                // onWindowsFound is never called.
                if (activityRootView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // rootViews is modified in place, so the list returned by getOtherRootViews must
                // support add. Inserting at index 0 in both lists keeps index i of each pointing
                // to the same surface; for example, two other roots give views [activityRoot, a,
                // b] and windows [activityWindow, wa, wb].
                rootViews.add(0, activityRootView);
                windows.add(0, this.activity.getWindow());
                ScreenLifecycleHandler.onWindowsFound(this.tracker, rootViews, windows);
                return;
            }
            final View view = iterator.next();
            // A view's own Window is preferred, and a PopupWindow is looked up only when no Window
            // is found.
            final Window window = WindowLookup.getWindow(view);
            Boolean added;
            if (window != null) {
                added = windows.add(window);
            } else {
                final PopupWindow popupWindow = WindowLookup.getPopupWindow(view);
                if (popupWindow != null) {
                    added = windows.add(popupWindow);
                } else {
                    added = null;
                }
            }
            if (added != null) {
                added.booleanValue();
            } else {
                // Keeps the window list aligned with the view list.
                windows.add(null);
            }
        }
    }
}
