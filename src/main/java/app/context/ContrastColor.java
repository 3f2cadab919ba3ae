/*
 * Picks black or white as the colour that contrasts with a given colour, judged by its relative
 * luminance.
 */
package app.context;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

public final class ContrastColor{
    public static final ContrastColor INSTANCE;

    @ColorInt
    public final int pickContrast(@ColorInt int color){
        double luminance=ColorUtils.calculateLuminance(color);
        // Luminance runs from 0 to 1, so pure white gives black and pure black gives white;
        // exactly 0.5 gives white.
        int ret=luminance > (double)0.5F?Color.BLACK:Color.WHITE;
        return ret;
    }

    static{
        ContrastColor instance = new ContrastColor();
        INSTANCE = instance;
    }
}
