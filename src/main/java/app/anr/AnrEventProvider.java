/*
 * A zero-argument function object whose shared INSTANCE asks the core service locator for its
 * application time-info handler each time it is invoked.
 */
package app.anr;

import app.capture.frame.TimeTracker;
import app.di.CoreServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnrEventProvider extends Lambda<TimeTracker> implements Function0<TimeTracker> {
    public static final AnrEventProvider INSTANCE = new AnrEventProvider();

    public AnrEventProvider() {
        super(0);
    }

    @Override
    public final TimeTracker invoke() {
        return CoreServiceLocator.INSTANCE.getApplicationTimeInfoHandler();
    }
}
