/*
 * Reports a window's dim amount scaled to 0-255, or null when FLAG_DIM_BEHIND is not set.
 */
package app.drawable.util;

import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

public final class WindowDimKt {
    public static final Float getDimAmount(WindowManager.LayoutParams params) {
        Intrinsics.checkParameterIsNotNull(params, "$this$dimAmount");
        int flags = params.flags;
        Float dimAmount = null;
        if ((flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
            // dimAmount runs from 0 to 1 and is not rounded, so 0.5 gives 127.5.
            dimAmount = params.dimAmount * 255;
        }

        return dimAmount;
    }
}
