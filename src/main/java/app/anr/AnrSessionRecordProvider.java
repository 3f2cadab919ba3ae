/*
 * A zero-argument function object whose shared INSTANCE fetches the event tracker from the core
 * service locator each time it is invoked, deferring that lookup.
 */
package app.anr;

import app.analytics.events.EventTracker;
import app.di.CoreServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnrSessionRecordProvider extends Lambda<EventTracker> implements Function0<EventTracker> {
    public static final AnrSessionRecordProvider INSTANCE = new AnrSessionRecordProvider();

    public AnrSessionRecordProvider() {
        super(0);
    }

    @Override
    public final EventTracker invoke() {
        return CoreServiceLocator.INSTANCE.getTracker();
    }
}
