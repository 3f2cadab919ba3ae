/*
 * Builds a new Paint whose color is read from ColorConfig.config each time it is invoked.
 */
package app.analytics.touch;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ColorPaintProvider extends Lambda<Paint> implements Function0<Paint> {

    public static final ColorPaintProvider instance = new ColorPaintProvider();

    @Override
    public final Paint invoke() {
        Paint paint = new Paint();
        // The color is read when invoke runs, so a later config change affects only paints built
        // afterwards.
        paint.setColor(ColorConfig.config.getColor());
        return paint;
    }

    public ColorPaintProvider() {
        super(0);
    }
}
