package app.capture.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManager;

import app.analytics.touch.ViewSize;
import app.drawable.util.ChildLayoutHelper;
import app.drawable.util.WindowDimKt;
import app.context.ChildLayout;
import app.context.ViewAdjuster;
import app.context.model.ViewRootsSize;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * RootDrawingStrategy, draws the dim of each root and lays out its Views; the concrete
 * inheritors are responsible for how the laid out Views are drawn onto the Bitmap.
 */
public abstract class RootDrawingStrategy extends CaptureStrategy {

    private final void drawRootAlpha(ViewRoots.ViewRoot root, Canvas canvas) {
        WindowManager.LayoutParams lp = root.lp;
        Float dimAmount = WindowDimKt.getDimAmount(lp);
        if (dimAmount != null) {
            // The float dim amount is truncated to an int alpha, so a value of 0.6 draws alpha 0
            // and 153.7 draws 153.
            canvas.drawARGB((int) dimAmount.floatValue(), 0, 0, 0);
        }
    }

    /**
     * Uses drawRootView(Bitmap, Canvas, int, List<ChildLayout>) to draw
     * each root view onto the canvas from its laid out children. Returns the drawn Bitmap
     * after completing the canvas.
     */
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
        // The Bitmap is sized from viewRootsSize, not optimalVideoSize, which this strategy does
        // not use.
        Bitmap bitmap = Bitmap.createBitmap(
                viewRootsSize.getWidth(),
                viewRootsSize.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);

        int index = 0;
        // Roots are drawn in list order, so later roots paint over earlier ones; rootViewsToDraw
        // is not consulted here.
        for (ViewRoots.ViewRoot root : viewRoots) {

            // The dim is drawn before this root's Views, so it darkens every earlier root but not
            // the current one.
            drawRootAlpha(root, canvas);
            List<ChildLayout> rootViews = ChildLayoutHelper.layoutChildren(root.view, getRootViewFilter());

            // index counts every root in viewRoots, starting at 0, and matches that root's
            // position in the list.
            drawRootView(bitmap, canvas, index, rootViews);

            index++;
        }
        return bitmap;
    }

    /**
     * Draw the laid out views of one root onto the given Canvas.
     */
    public abstract void drawRootView(
            Bitmap bitmap,
            Canvas canvas,
            int index,
            List<ChildLayout> viewLayouts
    );

    public abstract ViewAdjuster getRootViewFilter();

}
