/*
 * Wraps a call to ChildLayoutHelper.adjustChild as a one-argument Kotlin function, so a child view
 * can be passed in later while the items, bounds and adjuster stay fixed from construction.
 */
package app.drawable.util;

import android.graphics.Rect;
import android.view.View;

import java.util.List;

import app.sdk.core.base.util.model.ViewAdjuster;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ChildViewAction extends Lambda implements Function1 {
    public final ViewAdjuster adjuster;
    public final Rect bounds;
    public final List items;

    public ChildViewAction(List items, Rect bounds, ViewAdjuster adjuster) {
        super(1);
        this.items = items;
        this.bounds = bounds;
        this.adjuster = adjuster;
    }

    public final void applyToChild(View child) {
        Intrinsics.checkParameterIsNotNull(child, "child");
        ChildLayoutHelper.adjustChild(child, this.items, this.bounds, this.adjuster);
    }

    @Override
    public Object invoke(Object child) {
        // Kotlin callers reach applyToChild through this bridge, and the cast fails for anything
        // that is not a View.
        this.applyToChild((View) child);
        return Unit.INSTANCE;
    }
}
