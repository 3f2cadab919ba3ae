/*
 * Supplies the SessionHandler held by CoreServiceLocator as a no-argument function, which
 * SessionCacheAccess passes to a lazy delegate.
 */
package app.session.sync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.session.SessionHandler;
import app.di.CoreServiceLocator;

public final class SessionHandlerProvider extends Lambda implements Function0<SessionHandler> {

    public static final SessionHandlerProvider INSTANCE = new SessionHandlerProvider();

    public SessionHandlerProvider() {
        // Arity zero matches Function0, since invoke takes no arguments.
        super(0);
    }

    @Override
    public final SessionHandler invoke() {
        return CoreServiceLocator.INSTANCE.getSessionHandler();
    }
}
