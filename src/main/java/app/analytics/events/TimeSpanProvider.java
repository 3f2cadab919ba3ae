package app.analytics.events;

import app.di.CoreServiceLocator;
import app.session.SessionHandler;

import kotlin.d.a.a_2;
import kotlin.d.b.k;

/**
 * Shared instance whose d() returns the SessionHandler from CoreServiceLocator at call time.
 */
public final class TimeSpanProvider extends k<SessionHandler> implements a_2<SessionHandler> {
    public static final TimeSpanProvider INSTANCE = new TimeSpanProvider();

    public TimeSpanProvider() {
        super(0);
    }

    @Override
    public final SessionHandler d() {
        return CoreServiceLocator.INSTANCE.getSessionHandler();
    }
}
