/*
 * Zero-argument function object that, each time it is invoked, fetches the session handler from
 * the core service locator; the shared INSTANCE serves as that supplier.
 */
package app.analytics.events;

import app.di.CoreServiceLocator;
import app.session.SessionHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimeSpanProvider extends Lambda<SessionHandler> implements Function0<SessionHandler> {
    public static final TimeSpanProvider INSTANCE = new TimeSpanProvider();

    public TimeSpanProvider() {
        super(0);
    }

    @Override
    public final SessionHandler invoke() {
        return CoreServiceLocator.INSTANCE.getSessionHandler();
    }
}
