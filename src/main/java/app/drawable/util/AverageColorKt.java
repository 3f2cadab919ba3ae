/*
 * Estimates a bitmap's average colour by reading a grid of samples by samples pixels, over the
 * whole bitmap or over a rect within it. It averages the red, green and blue of every sample whose
 * alpha is not zero. The result is opaque, or null when no sample could be counted.
 */
package app.drawable.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import androidx.annotation.ColorInt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class AverageColorKt {
    // Fills in the defaults chosen by the mask bits: no rect, 10 samples, no inset.
    public static Integer getAverageColor$default(Bitmap bitmap, Rect rect, int samples, int inset, int mask, Object marker) {
        return getAverageColor(bitmap, (mask & 1) != 0 ? null : rect, (mask & 2) != 0 ? 10 : samples, (mask & 4) != 0 ? 0 : inset);
    }

    @ColorInt
    public static final Integer getAverageColor(Bitmap bitmap, Rect rect, int samples, int inset) {
        Intrinsics.checkParameterIsNotNull(bitmap, "$this$getAverageColor");
        int count = 0;
        int red = 0;
        int green = 0;
        int blue = 0;
        int size;
        if (rect != null) {
            size = rect.width();
        } else {
            size = bitmap.getWidth();
        }

        // Spacing is the usable width after trimming the inset from both sides, split over the
        // samples and kept at least 1. Width 100, inset 5 and 10 samples give (100 - 10) / 10 = 9,
        // so x runs 5, 14, ... 86. Width 6 with no inset gives 0, which is raised to 1.
        int stepX = RangesKt.coerceAtLeast((size - inset * 2) / samples, 1);
        if (rect != null) {
            size = rect.height();
        } else {
            size = bitmap.getHeight();
        }

        int stepY = RangesKt.coerceAtLeast((size - inset * 2) / samples, 1);

        for (int x = 0; x < samples; ++x) {
            for (int y = 0; y < samples; ++y) {
                int pixel;
                try {
                    pixel = bitmap.getPixel(x * stepX + (rect != null ? rect.left : 0) + inset, y * stepY + (rect != null ? rect.top : 0) + inset);
                } catch (Exception e) {
                    // Sample points that cannot be read are skipped.
                    continue;
                }

                // Fully transparent pixels do not count towards the average.
                if (Color.alpha(pixel) != 0) {
                    red += Color.red(pixel);
                    green += Color.green(pixel);
                    blue += Color.blue(pixel);
                    ++count;
                }
            }
        }

        if (count == 0) {
            return null;
        } else {
            // Each channel sum is integer-divided by the count and packed into ARGB with alpha set
            // to 255, so partly transparent samples still yield an opaque colour.
            return red / count << 16 | -16777216 | green / count << 8 | blue / count << 0;
        }
    }
}
