/*
 * A zero-argument function object whose shared INSTANCE obtains the session handler from the core
 * service locator each time it is invoked, deferring that lookup.
 */
package app.anr;

import app.analytics.SessionHandler;
import app.di.CoreServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnrWatchdogProvider extends Lambda<SessionHandler> implements Function0<SessionHandler> {
    public static final AnrWatchdogProvider INSTANCE = new AnrWatchdogProvider();

    public AnrWatchdogProvider() {
        super(0);
    }

    @Override
    public final SessionHandler invoke() {
        return CoreServiceLocator.INSTANCE.getSessionHandler();
    }
}
