/*
 * Supplies a new unfilled magenta stroke Paint, 5 pixels wide, for the circle drawn at the touch
 * point. The singleton instance is the overlay's lazy initializer for it.
 */
package app.analytics.touch;

import android.graphics.Color;
import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TouchPaintProvider extends Lambda<Paint> implements Function0<Paint> {

    public static final TouchPaintProvider instance = new TouchPaintProvider();

    @Override
    public final Paint invoke() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.0f);
        paint.setColor(Color.MAGENTA);
        return paint;
    }

    public TouchPaintProvider() {
        super(0);
    }
}
