/*
 * A zero-argument function object whose shared INSTANCE returns the session handler from the core
 * service locator on every invocation, used to fill the monitor's lazy value.
 */
package app.network.monitor;

import app.analytics.SessionHandler;
import app.di.CoreServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionHandlerFactory extends Lambda<SessionHandler> implements Function0<SessionHandler> {
    public static final SessionHandlerFactory INSTANCE = new SessionHandlerFactory();

    public SessionHandlerFactory() {
        super(0);
    }

    @Override
    public final SessionHandler invoke() {
        return CoreServiceLocator.INSTANCE.getSessionHandler();
    }
}
