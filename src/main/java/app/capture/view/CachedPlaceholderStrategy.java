/*
 * Supplies a capture Bitmap that ignores every view root and filter passed in and returns a
 * solid-color image sized to the optimal video size. The image is kept in a field and reused until
 * a call asks for a different width or height, so frames of one size share one instance.
 */
package app.capture.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.analytics.touch.ViewSize;
import app.config.CacheHandler;
import app.context.model.ViewRootsSize;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * CachedPlaceholderStrategy draws no Views. It returns a Bitmap of the optimal video size
 * filled with the screenshot color, cached and recreated only when that size changes.
 */
public final class CachedPlaceholderStrategy extends CaptureStrategy {

    public Bitmap bitmap;

    private final Bitmap resolveBitmap(ViewSize optimalVideoSize) {
        // For example, a cached 720x1280 bitmap is returned for a 720x1280 request, while a
        // 1080x1920 request replaces it.
        if (bitmap == null
                || optimalVideoSize.getWidth() != bitmap.getWidth()
                || optimalVideoSize.getHeight() != bitmap.getHeight()) {
            bitmap = createPlaceholderBitmap(optimalVideoSize);
        }

        return bitmap == null ? createPlaceholderBitmap(optimalVideoSize) : bitmap;
    }

    @Override
    public Bitmap renderViews(
            List<? extends ViewRoots.ViewRoot> viewRoots,
            ViewRootsSize viewRootsSize,
            ViewSize optimalVideoSize,
            boolean[] rootViewsToDraw,
            List<? extends WeakReference<View>> blacklistedViews,
            List<? extends WeakReference<View>> whitelistedViews,
            List<Class<Object>> blacklistedClasses
    ) {
        return resolveBitmap(optimalVideoSize);
    }

    private final Bitmap createPlaceholderBitmap(ViewSize optimalVideoSize) {
        Bitmap placeholder = Bitmap.createBitmap(
                optimalVideoSize.getWidth(),
                optimalVideoSize.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas cPlaceholder = new Canvas(placeholder);
        // The color is read only when a bitmap is created, so a changed screenshot color appears
        // only after a size change.
        cPlaceholder.drawColor(CacheHandler.screenshotColor());
        return placeholder;
    }
}
