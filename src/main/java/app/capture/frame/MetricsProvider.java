/*
 * Lazy supplier of the SessionHandler held by CoreServiceLocator; the shared static instance can
 * be passed wherever a Function0 is expected, and each invoke asks the locator again instead of
 * caching.
 */
package app.capture.frame;

import app.sdk.android.core.capture.SessionHandler;
import app.di.CoreServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MetricsProvider extends Lambda<SessionHandler> implements Function0<SessionHandler> {

    public static final MetricsProvider instance;

    static {
        instance = new MetricsProvider();
    }

    public MetricsProvider() {
        super(0);
    }

    @Override
    public final SessionHandler invoke() {
        return CoreServiceLocator.INSTANCE.getSessionHandler();
    }
}
