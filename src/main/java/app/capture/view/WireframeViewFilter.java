/*
 * Adapts a WireframeScreenshotHandler to ViewAdjuster: Space widgets are reported as spacers, and
 * exclusion reuses the handler's isUnsupportedView, so the filter and the outline-drawing path
 * agree on which views are unsupported.
 */
package app.capture.view;

import android.view.View;
import android.widget.Space;

import app.context.model.ViewAdjuster;

import kotlin.jvm.internal.Intrinsics;

public final class WireframeViewFilter implements ViewAdjuster {
    public final WireframeScreenshotHandler bitmapRenderer;

    public WireframeViewFilter(WireframeScreenshotHandler wireframeScreenshotHandler) {
        this.bitmapRenderer = wireframeScreenshotHandler;
    }

    @Override
    public boolean isSpace(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return view instanceof Space;
    }

    @Override
    public boolean isExcluded(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return this.bitmapRenderer.isUnsupportedView(view);
    }
}
