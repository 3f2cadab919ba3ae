/*
 * A zero-argument function object whose shared INSTANCE fetches the event tracker from the core
 * service locator each time it is invoked.
 */
package app.anr;

import app.analytics.events.EventTracker;
import app.di.CoreServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnrSessionProvider extends Lambda<EventTracker> implements Function0<EventTracker> {
    public static final AnrSessionProvider INSTANCE = new AnrSessionProvider();

    public AnrSessionProvider() {
        super(0);
    }

    @Override
    public final EventTracker invoke() {
        return CoreServiceLocator.INSTANCE.getTracker();
    }
}
