/*
 * Chooses and runs a screenshot renderer for a set of window roots. Companion.createHandler reads
 * the stored rendering mode and the stored feature setting, then fetches the matching strategy
 * from CoreServiceLocator; callers then use captureViews, which checks its arguments and delegates
 * to the subclass's renderViews. One static flag, shared by every strategy instance, is raised
 * while each render runs, so Companion.isCapturing can report whether a capture is in progress.
 */
package app.capture.view;

import android.graphics.Bitmap;
import android.view.View;

import app.analytics.touch.ViewSize;
import api.request.model.CheckResult;
import app.context.Storage;
import app.context.model.ViewRootsSize;
import app.di.CoreServiceLocator;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CaptureStrategy {
    public static final Companion Companion = new Companion();
    /**
     * True only while captureViews is inside renderViews; static, so it is a single flag for all
     * strategies and threads.
     */
    public static final AtomicBoolean capturing = new AtomicBoolean(false);

    public static final AtomicBoolean getCapturing() {
        return capturing;
    }

    /**
     * When reached through captureViews, viewRoots is non-empty and the capturing flag is already
     * set.
     */
    public abstract Bitmap renderViews(List<? extends ViewRoots.ViewRoot> viewRoots, ViewRootsSize viewRootsSize,
                                       ViewSize optimalVideoSize, boolean[] rootViewsToDraw,
                                       List<? extends WeakReference<View>> blacklistedViews,
                                       List<? extends WeakReference<View>> whitelistedViews,
                                       List<Class<Object>> blacklistedClasses);

    public final Bitmap captureViews(List<ViewRoots.ViewRoot> viewRoots, ViewRootsSize viewRootsSize, ViewSize optimalVideoSize,
                                     boolean[] rootViewsToDraw,
                                     List<WeakReference<View>> blacklistedViews,
                                     List<WeakReference<View>> whitelistedViews,
                                     List<Class<Object>> blacklistedClasses) throws Exception {
        Intrinsics.checkParameterIsNotNull(viewRoots, "viewRoots");
        Intrinsics.checkParameterIsNotNull(viewRootsSize, "viewRootsSize");
        Intrinsics.checkParameterIsNotNull(optimalVideoSize, "optimalVideoSize");
        Intrinsics.checkParameterIsNotNull(rootViewsToDraw, "rootViewsToDraw");
        Intrinsics.checkParameterIsNotNull(blacklistedViews, "blacklistedViews");
        Intrinsics.checkParameterIsNotNull(whitelistedViews, "whitelistedViews");
        Intrinsics.checkParameterIsNotNull(blacklistedClasses, "blacklistedClasses");
        // Rejected before the flag is raised, so an empty list leaves isCapturing false.
        if (viewRoots.isEmpty()) {
            throw new Exception("View roots cannot be empty!");
        }
        capturing.set(true);
        try {
            return renderViews(viewRoots, viewRootsSize, optimalVideoSize, rootViewsToDraw, blacklistedViews,
                    whitelistedViews, blacklistedClasses);
        } catch (Exception e) {
            // Rethrown unchanged; the finally block still clears the flag, so a failed render does
            // not leave it stuck at true.
            throw e;
        } finally {
            capturing.set(false);
        }
    }

    public static final class Companion {
        public final CaptureStrategy createHandler() throws Exception {
            String renderingMode;
            boolean noRendering;
            CheckResult.FeatureSetting setting;
            CaptureStrategy captureStrategy;
            renderingMode = Storage.getRenderingMode();
            setting = Storage.settings.getFeatureSetting();
            // A missing setting or a null noRendering value counts as false; only an explicit true
            // forces the no-rendering handler.
            noRendering = Intrinsics.areEqual(setting != null ? setting.getNoRendering() : null, Boolean.valueOf(true));
            // The no-rendering check wins over the mode: with mode "native" and noRendering true,
            // the no-rendering handler is returned.
            if (Intrinsics.areEqual((Object) renderingMode, (Object) "no_rendering") || noRendering) {
                captureStrategy = CoreServiceLocator.INSTANCE.getNoRenderingScreenshotHandler();
            } else if (Intrinsics.areEqual((Object) renderingMode, (Object) "native")) {
                captureStrategy = CoreServiceLocator.INSTANCE.getNativeScreenshotHandler();
            } else if (Intrinsics.areEqual((Object) renderingMode, (Object) "blueprint")) {
               captureStrategy = CoreServiceLocator.INSTANCE.getBlueprintScreenshotHandler();
            } else if (Intrinsics.areEqual((Object) renderingMode, (Object) "icon_blueprint")) {
                captureStrategy = CoreServiceLocator.INSTANCE.getIconBlueprintScreenshotHandler();
            } else if (Intrinsics.areEqual((Object) renderingMode, (Object) "wireframe")) {
                captureStrategy = CoreServiceLocator.INSTANCE.getWireframeScreenshotHandler();
            } else {
                // Any other mode string, including null, has no handler and fails here.
                throw new Exception("Cannot obtain screenshot handler for \"" + renderingMode + "\" rendering mode");
            }

            return captureStrategy;
        }
        
        public final boolean isCapturing() {
            return CaptureStrategy.getCapturing().get();
        }
    }
}
