/*
 * Zero-argument initializer that InterceptHelper passes to LazyKt.lazy for sessionHandler; each
 * invocation returns the session handler from CoreServiceLocator.
 */
package app.network.interceptor;

import app.session.SessionHandler;
import app.di.CoreServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionHandlerFactory extends Lambda<SessionHandler> implements Function0<SessionHandler> {
    public static final SessionHandlerFactory INSTANCE = new SessionHandlerFactory();

    @Override
    public final SessionHandler invoke() {
        return CoreServiceLocator.INSTANCE.getSessionHandler();
    }

    public SessionHandlerFactory() {
        super(0);
    }
}
