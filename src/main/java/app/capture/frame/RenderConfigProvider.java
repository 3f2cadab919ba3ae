/*
 * Function0 that returns the EventTracker from CoreServiceLocator on every invoke; the single
 * static instance lets callers defer that lookup until the tracker is needed.
 */
package app.capture.frame;

import app.analytics.events.EventTracker;
import app.di.CoreServiceLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RenderConfigProvider extends Lambda<EventTracker> implements Function0<EventTracker> {

    public static final RenderConfigProvider instance = new RenderConfigProvider();

    public RenderConfigProvider() {
        super(0);
    }

    @Override
    public final EventTracker invoke() {
        return CoreServiceLocator.INSTANCE.getTracker();
    }
}
