/*
 * Custom event that records a named duration and stores the given reason as the event value.
 */
package app.event.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class TimedEvent extends CustomEvent {
    public TimedEvent(String eventName, long duration, JSONObject properties, String reason) {
        super(eventName, properties);
        Intrinsics.checkParameterIsNotNull(eventName, "eventName");
        Intrinsics.checkParameterIsNotNull(reason, "reason");
        // Setting the type here keeps isCustom true for these events.
        super.setType("custom");
        super.setDuration(duration);
        super.setValue(reason);
    }

    // Default-argument constructor: bit 8 of the mask means the reason was omitted
    public TimedEvent(String eventName, long duration, JSONObject properties, String reason, int mask, DefaultConstructorMarker marker) {
        // For example, a mask of 8 passes the empty string in place of the reason argument, while
        // a mask of 0 keeps the given reason.
        this(eventName, duration, properties, (mask & 8) != 0 ? "" : reason);
    }
}
