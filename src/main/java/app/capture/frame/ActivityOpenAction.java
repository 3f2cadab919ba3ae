/*
 * A no-argument Kotlin function object that, when invoked, creates the owner's ActivityWatcher if
 * none is set yet and then attaches the captured activity to it, mirroring ActivityClickAction but
 * with attach instead of detach.
 */
package app.capture.frame;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityOpenAction extends Lambda<Unit> implements Function0<Unit> {

    public final FocusLifecycleCallbacks holder;
    public final Activity             activity;

    public ActivityOpenAction(final FocusLifecycleCallbacks holder, final Activity activity) {
        super(0);
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        if (this.holder.owner.getActivityWatcher() == null) {
            final ScreenLifecycleHandler owner = this.holder.owner;
            owner.setActivityWatcher(owner.new ActivityWatcher());
        }
        final ScreenLifecycleHandler.ActivityWatcher watcher = this.holder.owner.getActivityWatcher();
        Unit result;
        // The result is Unit after attaching, or null if the owner still reports no watcher.
        if (watcher != null) {
            watcher.attach(this.activity);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }
}
