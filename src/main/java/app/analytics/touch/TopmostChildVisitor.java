/*
 * Visits one child view at a time and keeps the topmost qualifying child in two Ref holders passed
 * to the constructor: one for the winning view and one for its elevation. A child counts only if
 * it is visible and ViewUtils.isCandidate accepts it for the stored mode and attach threshold.
 * Whoever created the refs can read the winner from them after the children have been visited.
 */
package app.analytics.touch;

import android.os.Build;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Remembers the visible child with the highest elevation among those that pass the candidate check.
 */
public final class TopmostChildVisitor extends Lambda implements Function1 {
    public final int $mode;
    public final int $attachThreshold;
    public final Ref.ObjectRef $maxZ;
    public final Ref.ObjectRef $topChild;

    public final void visitChild(View child) {
        Intrinsics.checkParameterIsNotNull(child, "child");
        // Both tests must pass; an invisible or gone child is skipped even when it is a candidate.
        if (ViewUtils.isCandidate(ViewUtils.resolver, this.$mode, this.$attachThreshold, child) && child.getVisibility() == View.VISIBLE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Float currentMax = (Float) this.$maxZ.element;
                // A null maxZ means no child has been accepted yet, so the first qualifying child
                // is taken without comparison.
                if (currentMax != null) {
                    Float maxZ = (Float) this.$maxZ.element;
                    if (maxZ == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    // Ties go to the later child. With elevations 2, 5 and 5, the third child wins
                    // and maxZ stays 5.
                    if (!(child.getZ() >= maxZ)) {
                        return;
                    }
                }

                this.$maxZ.element = Float.valueOf(child.getZ());
                this.$topChild.element = child;
            } else {
                // On these older devices elevation is not compared, so the last qualifying child
                // visited wins and maxZ is left unchanged.
                this.$topChild.element = child;
            }

        }
    }

    @Override
    public Object invoke(Object child) {
        this.visitChild((View) child);
        return Unit.INSTANCE;
    }

    public TopmostChildVisitor(int mode, int attachThreshold, Ref.ObjectRef maxZ, Ref.ObjectRef topChild) {

        super(1);

        this.$mode = mode;
        this.$attachThreshold = attachThreshold;
        this.$maxZ = maxZ;
        this.$topChild = topChild;
    }

}
