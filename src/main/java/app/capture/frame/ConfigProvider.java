/*
 * Supplies the event tracker held by the core service locator as a zero-argument Kotlin function,
 * through one shared instance, fetching it anew on each invoke call.
 */
package app.capture.frame;

import app.analytics.events.EventTracker;
import app.di.CoreServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigProvider extends Lambda<EventTracker> implements Function0<EventTracker> {
    public static final ConfigProvider instance = new ConfigProvider();

    @Override
    public final EventTracker invoke() {
        return CoreServiceLocator.INSTANCE.getTracker();
    }

    public ConfigProvider() {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
    }
}
