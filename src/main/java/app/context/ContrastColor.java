package app.context;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

public final class ContrastColor{
    public static final ContrastColor INSTANCE;

    @ColorInt
    public final int pickContrast(@ColorInt int color){
        double luminance=ColorUtils.calculateLuminance(color);
        int ret=luminance > (double)0.5F?-16777216:-1;
        return ret;
    }

    static{
        ContrastColor instance = new ContrastColor();
        INSTANCE = instance;
    }
}
