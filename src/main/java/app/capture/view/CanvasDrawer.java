/*
 * Draws a drawable onto one fixed canvas at a given rectangle, by setting its bounds first; the
 * wireframe handler passes it to forEachPair.
 */
package app.capture.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CanvasDrawer extends Lambda<Unit> implements Function2<Drawable, Rect, Unit> {
    public final Canvas canvas;

    public CanvasDrawer(Canvas canvas) {
        super(2);
        this.canvas = canvas;
    }

    @Override
    public final Unit invoke(Drawable drawable, Rect rect) {
        Intrinsics.checkParameterIsNotNull(drawable, "drawable");
        if (rect != null) {
            drawable.setBounds(rect);
            drawable.draw(canvas);
            return Unit.INSTANCE;
        }
        // A null rect skips drawing and returns null instead of Unit; this happens when a gravity
        // rect misses its item.
        return null;
    }
}
