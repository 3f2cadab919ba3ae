package app.event.model;

import kotlin.d.b.g_2;
import kotlin.d.b.j;

import org.json.JSONObject;

public final class TimedEvent extends CustomEvent {
    public TimedEvent(String eventName, long duration, JSONObject properties, String reason) {
        super(eventName, properties);
        j.b(eventName, "eventName");
        j.b(reason, "reason");
        // Reason is stored as the event value.
        super.setType("custom");
        super.setDuration(duration);
        super.setValue(reason);
    }

    // Default-argument constructor: bit 8 of the mask means the reason was omitted
    public TimedEvent(String eventName, long duration, JSONObject properties, String reason, int mask, g_2 marker) {
        // Mask 8 or 12 replaces reason with ""; mask 4 keeps the passed reason.
        this(eventName, duration, properties, (mask & 8) != 0 ? "" : reason);
    }
}
