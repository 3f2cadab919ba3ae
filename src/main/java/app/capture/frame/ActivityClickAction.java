/*
 * A no-argument Kotlin function object that, when invoked, makes sure the owner reached through
 * the given FocusLifecycleCallbacks has an ActivityWatcher, creating one on first use, and then
 * detaches the captured activity from that watcher.
 */
package app.capture.frame;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityClickAction extends Lambda<Unit> implements Function0<Unit> {

    public final FocusLifecycleCallbacks holder;
    public final Activity             activity;

    public ActivityClickAction(final FocusLifecycleCallbacks holder, final Activity activity) {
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
        // Returns Unit once detach has run, or null when getActivityWatcher still yields null
        // after the lazy creation above.
        if (watcher != null) {
            watcher.detach(this.activity);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }
}
