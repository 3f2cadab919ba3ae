/*
 * Error event named ApplicationNotResponding whose value carries the given start trace. It uses
 * CustomEvent's new-event constructor, so the id, timestamps and internal props are filled there
 * before the type and value are overwritten.
 */
package app.event.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ApplicationNotRespondingEvent extends CustomEvent {

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ApplicationNotRespondingEvent(String startTrace, JSONObject properties) {
        super("ApplicationNotResponding", properties);
        Intrinsics.checkParameterIsNotNull(startTrace, "startTrace");
        super.setType("error");
        super.setValue(startTrace);
    }
}
