/*
 * Supplies a new Paint that outlines the selected view as an unfilled green stroke 5 pixels wide.
 * The singleton instance is the lazy initializer for the overlay's selector paint.
 */
package app.analytics.touch;

import android.graphics.Color;
import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectorPaintProvider extends Lambda<Paint> implements Function0<Paint> {

    public static final SelectorPaintProvider instance = new SelectorPaintProvider();

    @Override
    public final Paint invoke() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5.0f);
        paint.setColor(Color.GREEN);
        return paint;
    }

    public SelectorPaintProvider() {
        // The 0 passed to Lambda is the function's arity, since invoke takes no arguments.
        super(0);
    }
}
