package app.analytics.touch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base lifecycle callbacks that implement the creation, state-saving and destruction hooks,
 * so subclasses only need to implement the remaining ones.
 */
public abstract class NullCheckingActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Rejects a null activity with an exception before doing anything else; savedInstanceState may
     * be null and is not checked.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }
}
