/*
 * Renders a wireframe of one root view from its list of child layouts. The first item is the root,
 * and only its background is painted. Each later item either gets a contrast-coloured outline with
 * a centred icon, when isUnsupportedView matches it, or has its child drawables placed by fit or
 * gravity rules and painted, followed by its text for non-empty TextViews. The outline Paint is
 * created lazily and reused, and its colour is overwritten for each unsupported item.
 */
package app.capture.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.VideoView;

import app.Dimensions;
import app.context.ContrastColor;
import app.context.ScaleUtils;
import app.context.ChildLayout;
import app.context.TextPainter;
import app.context.model.SimplifiedDrawable;
import app.context.model.ViewAdjuster;
import app.context.model.ViewBounds;
import app.drawable.util.AverageColorKt;
import app.drawable.util.ChildLayoutHelper;
import app.drawable.util.DrawableExtKt;
import app.drawable.util.PairExtKt;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class WireframeScreenshotHandler extends RootDrawingStrategy {

    public static final KProperty[] properties;
    /**
     * Initialised on the first getStrokePaint call; that single Paint is shared by all later draws
     * of this handler.
     */
    public final Lazy strokePaint = LazyKt.lazy(PaintFactory.instance);

    static {
        KProperty[] propertyArray = new KProperty[1];
        PropertyReference1Impl strokePaintProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WireframeScreenshotHandler.class), "strokePaint", "getStrokePaint()Landroid/graphics/Paint;");
        Reflection.property1(strokePaintProperty);
        propertyArray[0] = strokePaintProperty;
        properties = propertyArray;
    }

    /**
     * Matches a fixed set of platform widget types, FloatingActionButton, and any class whose
     * simple name contains "AdView" or "MapView" (case-sensitive, since ignoreCase is false).
     */
    public boolean isUnsupportedView(View view) {
        try {
            return view instanceof WebView || view instanceof Switch || view instanceof DatePicker || view instanceof TimePicker || view instanceof ProgressBar || view instanceof VideoView || view instanceof TextureView || view instanceof SurfaceView || view instanceof CalendarView || view instanceof RatingBar || StringsKt.contains((CharSequence) view.getClass().getSimpleName(), (CharSequence) "AdView", false) || StringsKt.contains((CharSequence) view.getClass().getSimpleName(), (CharSequence) "MapView", false) || (view instanceof FloatingActionButton);
        } catch (Throwable th) {
            // Any Throwable from these checks, such as a class that cannot be loaded, makes the
            // view count as supported.
            return false;
        }
    }

    @Override
    public void drawRootView(Bitmap bitmap, Canvas canvas, int index, List<ChildLayout> renderingList) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(renderingList, "renderingList");
        int position = 0;
        for (ChildLayout item : renderingList) {
            int position2;
            position2 = position + 1;
            // Guards against the int counter wrapping negative after Integer.MAX_VALUE items.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (position == 0) {
                Drawable background = item.getView().getBackground();
                if (background != null) {
                    // save and restore confine the translation to this background, so later items
                    // draw in untranslated canvas coordinates; the background keeps its own
                    // bounds, shifted to the root's top-left.
                    canvas.save();
                    canvas.translate((float) item.getBounds().left, (float) item.getBounds().top);
                    background.draw(canvas);
                    canvas.restore();
                }
            } else if (isUnsupportedView(item.getView())) {
                Rect bounds = item.getBounds();
                // Samples the already-rendered bitmap under the item; if no colour comes back,
                // white is assumed, and pickContrast chooses both the outline colour and the icon
                // tint against it.
                Integer averageColor = AverageColorKt.getAverageColor(bitmap, item.getBounds(), 3, 5);
                int color = averageColor != null ? averageColor.intValue() : Color.WHITE;
                int contrastColor = ContrastColor.INSTANCE.pickContrast(color);
                Paint strokePaint2 = getStrokePaint();
                strokePaint2.setColor(contrastColor);
                canvas.drawRect(bounds, strokePaint2);
                Rect rect = new Rect();
                // Centres an iconSize square inside the view's bounds.
                Gravity.apply(Gravity.CENTER, (int) Dimensions.getIconSize(), (int) Dimensions.getIconSize(), bounds, rect);
                Drawable viewDrawable = ChildLayoutHelper.getViewDrawable(item.getView());
                if (viewDrawable != null) {
                    viewDrawable.setBounds(rect);
                    DrawableExtKt.tintCompat(viewDrawable, contrastColor);
                    viewDrawable.draw(canvas);
                }
            } else {
                Iterable childDrawables = ChildLayoutHelper.getChildDrawables(item.getView());
                ArrayList drawablesWithBounds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(childDrawables, 10));
                for (SimplifiedDrawable simplifiedDrawable : (Iterable<SimplifiedDrawable>) childDrawables) {
                    Rect rect2;
                    // ImageView drawables flagged fit-to-view are placed by the view's scaling
                    // from their intrinsic size; all others use gravity when the view or the
                    // drawable supplies one, and otherwise fill the item bounds.
                    if ((item.getView() instanceof ImageView) && simplifiedDrawable.isFitToView()) {
                        rect2 = ScaleUtils.INSTANCE.computeFitRect(simplifiedDrawable.getDrawable().getIntrinsicWidth(), simplifiedDrawable.getDrawable().getIntrinsicHeight(), item.getClipBounds(), item.getBounds(), (ImageView) item.getView());
                    } else {
                        ViewBounds viewBounds = ChildLayoutHelper.getViewBounds(item.getView(), item.getClipBounds());
                        Integer gravity = simplifiedDrawable.getGravity();
                        // A non-null ViewBounds always yields a boxed gravity, so its gravity
                        // takes precedence, with clip bounds standing in when its bounds are null;
                        // the drawable's own gravity is used only when ViewBounds is null.
                        if ((viewBounds != null ? Integer.valueOf(viewBounds.getGravity()) : null) != null || gravity != null) {
                            rect2 = computeGravityBounds(viewBounds != null && viewBounds.getBounds() != null ? viewBounds.getBounds() : item.getClipBounds(), item.getBounds(), simplifiedDrawable.getDrawable().getBounds().width(), simplifiedDrawable.getDrawable().getBounds().height(), viewBounds != null ? viewBounds.getGravity() : gravity.intValue());
                        } else {
                            rect2 = item.getBounds();
                        }
                    }
                    drawablesWithBounds.add(new Pair<>(simplifiedDrawable.getDrawable(), rect2));
                }
                // Pairs with a null rect, from a gravity rect lying outside the item, are skipped
                // by CanvasDrawer.
                PairExtKt.forEachPair(drawablesWithBounds, new CanvasDrawer(canvas));
                if (item.getView() instanceof TextView) {
                    Intrinsics.checkExpressionValueIsNotNull((Object) ((TextView) item.getView()).getText(), "renderItem.view.text");
                    // True only for non-empty text: length 5 gives 1, XOR 1 gives 0, and 0.0
                    // equals 0.0, so the text is drawn; length 0 gives 0, XOR gives 1, so drawing
                    // is skipped.
                    if (((double) ((float) ((((TextView) item.getView()).getText().length() > 0 ? 1 : 0) ^ 1))) == 0.0d) {
                        TextPainter.drawText$default(TextPainter.INSTANCE, canvas, (TextView) item.getView(), item.getBounds(), null, 8, null);
                    }
                }
            }
            position = position2;
        }
    }

    /**
     * Places a box in clipBounds by gravity, then clips it to itemBounds: a 20x20 CENTER box in
     * (0,0,100,100) is (40,40,60,60), and with itemBounds (50,50,200,200) it becomes
     * (50,50,60,60); no overlap returns null.
     */
    private final Rect computeGravityBounds(Rect clipBounds, Rect itemBounds, int drawableWidth, int drawableHeight, int gravity) {
        Rect rect = new Rect();
        Gravity.apply(gravity, drawableWidth, drawableHeight, clipBounds, rect);
        if (rect.intersect(itemBounds)) {
            return rect;
        }
        return null;
    }

    private final Paint getStrokePaint() {
        Lazy lazy = this.strokePaint;
        KProperty property = properties[0];
        return (Paint) lazy.getValue();
    }

    @Override
    public ViewAdjuster getRootViewFilter() {
        return new WireframeViewFilter(this);
    }
}
