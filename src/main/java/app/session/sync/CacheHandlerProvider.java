/*
 * Supplies the CacheHandler held by CoreServiceLocator as a no-argument function, which
 * SessionCacheAccess passes to a lazy delegate.
 */
package app.session.sync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import sdk.recorder.core.base.analytics.CacheHandler;
import app.di.CoreServiceLocator;

public final class CacheHandlerProvider extends Lambda implements Function0<CacheHandler> {

    public static final CacheHandlerProvider INSTANCE = new CacheHandlerProvider();

    public CacheHandlerProvider() {
        super(0);
    }

    @Override
    public final CacheHandler invoke() {
        // The locator is asked on every call, but the lazy delegate calls this only once.
        return CoreServiceLocator.INSTANCE.getCacheHandler();
    }
}
