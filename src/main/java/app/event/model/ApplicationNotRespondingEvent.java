package app.event.model;

import kotlin.d.b.g_2;
import kotlin.d.b.j;

import org.json.JSONObject;

public final class ApplicationNotRespondingEvent extends CustomEvent {

    public static final Companion companion = new Companion((g_2) null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }

    /**
     * Error event named ApplicationNotResponding whose value holds the start trace.
     */
    public ApplicationNotRespondingEvent(String startTrace, JSONObject properties) {
        super("ApplicationNotResponding", properties);
        j.b(startTrace, "startTrace");
        // The super constructor already set the id, timestamps and internal props; only type and
        // value change here.
        super.setType("error");
        super.setValue(startTrace);
    }
}
