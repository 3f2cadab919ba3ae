/*
 * Zero-argument initializer that InterceptHelper passes to LazyKt.lazy for tracker; each
 * invocation returns the tracker from CoreServiceLocator.
 */
package app.network.interceptor;

import app.analytics.events.EventTracker;
import app.di.CoreServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TrackerFactory extends Lambda<EventTracker> implements Function0<EventTracker> {
    public static final TrackerFactory INSTANCE = new TrackerFactory();

    @Override
    public final EventTracker invoke() {
        return CoreServiceLocator.INSTANCE.getTracker();
    }

    public TrackerFactory() {
        super(0);
    }
}
