/*
 * Reduces Android drawables to lists of SimplifiedDrawable entries, each holding either a copy of
 * a drawable that can be kept as is or a ColorDrawable standing in for its average colour.
 * getSimplifiedDrawables picks a branch by drawable type and recurses into wrappers, state lists
 * and layers. Bitmap and vector content is turned into a colour through getCorrectlyColoredBitmap
 * or toBitmap and then AverageColorKt. Copies come from cloneDrawable, so entries are new Drawable
 * instances rather than the caller's own.
 */
package app.drawable.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.sdk.core.base.util.model.SimplifiedDrawable;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class DrawableExtKt {
    // Fills in the default chosen by the mask bit: ripples are left out.
    public static List getSimplifiedDrawables$default(Drawable drawable, boolean includeRipple, int mask, Object marker) {
        includeRipple = (mask & 1) != 0 ? false : includeRipple;
        return getSimplifiedDrawables(drawable, includeRipple);
    }

    /**
     * Returns an empty list whenever the drawable cannot be copied or reduced, never null; only
     * the LayerDrawable branch can return more than one entry.
     */
    public static final List<SimplifiedDrawable> getSimplifiedDrawables(Drawable drawable, boolean includeRipple) {
        Drawable innerDrawable;
        Intrinsics.checkParameterIsNotNull(drawable, "$this$getSimplifiedDrawables");
        // RippleDrawable is a LayerDrawable subclass, so it must be tested before the layer branch
        // or its layers would be simplified instead.
        if (Build.VERSION.SDK_INT >= 21 && drawable instanceof RippleDrawable) {
            if (includeRipple) {
                innerDrawable = cloneDrawable(drawable);
                if (innerDrawable == null) {
                    return CollectionsKt.emptyList();
                }

                return CollectionsKt.listOf(new SimplifiedDrawable(innerDrawable, null, false, 6, null));
            } else {
                return CollectionsKt.emptyList();
            }
        } else if (Build.VERSION.SDK_INT >= 23 && drawable instanceof InsetDrawable) {
            innerDrawable = ((InsetDrawable) drawable).getDrawable();
            List result;
            if (innerDrawable != null) {
                // Mask 1 forces includeRipple to false, so a ripple inside an inset drawable is
                // always dropped even when the caller asked for ripples.
                result = getSimplifiedDrawables$default(innerDrawable, false, 1, null);
                if (result != null) {
                    return result;
                }
            }

            return CollectionsKt.emptyList();
        } else {
            int color;
            if (drawable instanceof StateListDrawable) {
                // Only the drawable for the current state is used; other states are ignored.
                Drawable current = ((StateListDrawable) drawable).getCurrent();
                Intrinsics.checkExpressionValueIsNotNull(current, "this.current");
                return getSimplifiedDrawables$default(current, false, 1, null);
            } else if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                // Mask 7 selects every default: the whole bitmap, 10 by 10 = 100 sample points and
                // no inset.
                Integer averageColor = AverageColorKt.getAverageColor$default(getCorrectlyColoredBitmap(bitmapDrawable), null, 0, 0, 7, null);
                if (averageColor == null) {
                    return CollectionsKt.emptyList();
                } else {
                    color = averageColor.intValue();
                    Integer gravity = bitmapDrawable.getGravity();
                    // The bitmap's gravity is carried over, so the colour is placed the way the
                    // bitmap was.
                    return CollectionsKt.listOf(new SimplifiedDrawable(new ColorDrawable(color), gravity, false, 4, null));
                }
            } else if (!(drawable instanceof ColorDrawable) && !(drawable instanceof GradientDrawable) && !(drawable instanceof ShapeDrawable) && !(drawable instanceof NinePatchDrawable)) {
                if (drawable instanceof DrawerArrowDrawable) {
                    Paint paint = ((DrawerArrowDrawable) drawable).getPaint();
                    Intrinsics.checkExpressionValueIsNotNull(paint, "this.paint");
                    // The arrow is reduced to the colour of its paint.
                    color = paint.getColor();
                    return CollectionsKt.listOf(new SimplifiedDrawable(new ColorDrawable(color), null, false, 6, null));
                } else if (Build.VERSION.SDK_INT >= 21 && drawable instanceof VectorDrawable) {
                    // The vector is rendered at its intrinsic size so that its pixels can be
                    // averaged like a bitmap.
                    Bitmap bitmap = toBitmap((VectorDrawable) drawable);
                    if (bitmap != null) {
                        Integer averageColor = AverageColorKt.getAverageColor$default(bitmap, null, 0, 0, 7, null);
                        if (averageColor != null) {
                            int vectorColor = averageColor.intValue();
                            return CollectionsKt.listOf(new SimplifiedDrawable(new ColorDrawable(vectorColor), null, false, 6, null));
                        }
                    }

                    return CollectionsKt.emptyList();
                } else if (drawable instanceof LayerDrawable) {
                    List layers = new ArrayList();
                    LayerDrawable layerDrawable = (LayerDrawable) drawable;
                    // Layers are visited in index order, so the result keeps their stacking order.
                    Iterator iterator = RangesKt.until(0, layerDrawable.getNumberOfLayers()).iterator();

                    // Each layer contributes its first simplified drawable.
                    while (iterator.hasNext()) {
                        int index = ((IntIterator) iterator).nextInt();
                        Drawable layer = layerDrawable.getDrawable(index);
                        if (layer != null) {
                            // Each layer is simplified from a copy. A layer that cannot be copied,
                            // or that simplifies to nothing, is skipped, so positions in the
                            // result need not match layer indices.
                            Drawable layerCopy = cloneDrawable(layer);
                            if (layerCopy != null) {
                                SimplifiedDrawable simplified = (SimplifiedDrawable) CollectionsKt.firstOrNull(getSimplifiedDrawables$default(layerCopy, false, 1, null));
                                if (simplified != null) {
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        // On API 23 and later the layer's own gravity replaces any
                                        // gravity the simplification set, such as a bitmap's;
                                        // below that the simplified gravity stays.
                                        simplified.setGravity(Integer.valueOf(layerDrawable.getLayerGravity(index)));
                                    }

                                    layers.add(simplified);
                                }
                            }
                        }
                    }

                    return layers;
                } else {
                    return CollectionsKt.emptyList();
                }
            } else {
                // These kinds are kept as copies rather than colours; a drawable that cannot be
                // copied yields nothing.
                innerDrawable = cloneDrawable(drawable);
                if (innerDrawable == null) {
                    return CollectionsKt.emptyList();
                } else {
                    return CollectionsKt.listOf(new SimplifiedDrawable(innerDrawable, null, false, 6, null));
                }
            }
        }
    }

    /**
     * Copies through the drawable's constant state and gives the copy the original's bounds.
     * Returns null when there is no constant state or when newDrawable yields null.
     */
    public static final Drawable cloneDrawable(Drawable drawable) {
        Intrinsics.checkParameterIsNotNull(drawable, "$this$cloneDrawable");
        Drawable.ConstantState constantState = drawable.getConstantState();
        Drawable copy;
        if (constantState != null) {
            copy = constantState.newDrawable();
            if (copy != null) {
                copy.setBounds(drawable.getBounds());
                return copy;
            }
        } else {
            copy = null;
        }

        return copy;
    }

    public static final Bitmap toBitmap(VectorDrawable drawable) {
        Intrinsics.checkParameterIsNotNull(drawable, "$this$toBitmap");
        // A fresh ARGB_8888 bitmap sized to the intrinsic width and height receives the drawing.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable may be on screen, so its own bounds are put back after drawing.
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        drawable.setBounds(bounds);
        return bitmap;
    }

    /**
     * Returns the pixels the drawable would show after its colour filter. On API 21 and later with
     * a filter set, this is a new bitmap of the same size drawn through the filter; otherwise it
     * is the drawable's own bitmap, unchanged.
     */
    public static final Bitmap getCorrectlyColoredBitmap(BitmapDrawable drawable) {
        Intrinsics.checkParameterIsNotNull(drawable, "$this$getCorrectlyColoredBitmap");
        ColorFilter colorFilter;
        if (Build.VERSION.SDK_INT >= 21) {
            colorFilter = drawable.getColorFilter();
        } else {
            colorFilter = null;
        }

        Bitmap bitmap = drawable.getBitmap();
        // With a color filter set, the bitmap is redrawn through it.
        if (colorFilter != null) {
            Paint paint = new Paint();
            paint.setColorFilter(colorFilter);
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
            int width = bitmap.getWidth();
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
            Bitmap colored = Bitmap.createBitmap(width, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            (new Canvas(colored)).drawBitmap(bitmap, 0.0F, 0.0F, paint);
            bitmap = colored;
        }

        Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
        return bitmap;
    }

    public static final void tintCompat(Drawable drawable, @ColorInt int color) {
        Intrinsics.checkParameterIsNotNull(drawable, "$this$tintCompat");
        // Below API 21 there is no tint, so the same colour goes on as a colour filter.
        if (Build.VERSION.SDK_INT >= 21) {
            drawable.setTint(color);
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

    }
}
