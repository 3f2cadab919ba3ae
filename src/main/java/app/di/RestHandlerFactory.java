/*
 * Zero-argument factory passed to lazy() for NetworkServiceLocator.restHandler. Each invoke()
 * builds a new RestHandler, and the Lazy caches the first one.
 */
package app.di;

import app.api.RestHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RestHandlerFactory extends Lambda<RestHandler> implements Function0<RestHandler> {

    public static final RestHandlerFactory INSTANCE = new RestHandlerFactory();

    public RestHandlerFactory() {
        super(0);
    }

    @Override
    public final RestHandler invoke() {
        return new RestHandler();
    }
}
