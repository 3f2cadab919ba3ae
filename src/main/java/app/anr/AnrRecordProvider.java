/*
 * A zero-argument function object whose shared INSTANCE returns the core service locator's screen
 * lifecycle handler on every invocation, so callers can defer that lookup until needed.
 */
package app.anr;

import app.capture.frame.ScreenLifecycleHandler;
import app.di.CoreServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnrRecordProvider extends Lambda<ScreenLifecycleHandler> implements Function0<ScreenLifecycleHandler> {
    public static final AnrRecordProvider INSTANCE = new AnrRecordProvider();

    public AnrRecordProvider() {
        super(0);
    }

    @Override
    public final ScreenLifecycleHandler invoke() {
        return CoreServiceLocator.INSTANCE.getScreenLifecycleHandler();
    }
}
