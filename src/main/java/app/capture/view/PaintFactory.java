/*
 * Supplies the stroke-only Paint for the wireframe handler's lazy strokePaint; the shared instance
 * is the initializer, and each invoke builds a new Paint whose width comes from Dimensions.
 */
package app.capture.view;

import android.graphics.Color;
import android.graphics.Paint;

import app.Dimensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaintFactory extends Lambda<Paint> implements Function0<Paint> {
    public static final PaintFactory instance = new PaintFactory();

    public PaintFactory() {
        super(0);
    }

    @Override
    public final Paint invoke() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // drawRootView replaces the colour before each use.
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(Dimensions.getStrokeWidth());
        return paint;
    }
}
