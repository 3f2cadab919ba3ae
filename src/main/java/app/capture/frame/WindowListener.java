/*
 * Window callback that unregisters a removed window from JankTracker, which drops its map entry
 * and removes its frame metrics listener on API 24 and above.
 */
package app.capture.frame;

import android.view.Window;

import app.sdk.android.core.capture.recording.gesture.GestureInterceptor;
import app.jank.JankTracker;

import kotlin.jvm.internal.Intrinsics;

public final class WindowListener extends GestureInterceptor.WindowCallback {

    @Override
    public void onWindowRemoved(final Window window) {
        Intrinsics.checkParameterIsNotNull(window, "window");
        JankTracker.instance.removeListener(window);
    }
}
