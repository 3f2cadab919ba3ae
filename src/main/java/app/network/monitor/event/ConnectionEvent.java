/*
 * Event carrying a connection string and a time in milliseconds, convertible to and from a JSON
 * object with the keys connection and time. The companion rebuilds an event from such JSON, toJson
 * writes it back, and toString prints the formatted JSON. The connection string serves as the key,
 * while equals and hashCode use both fields.
 */
package app.network.monitor.event;

import app.context.JsonFormatter;
import app.context.base.EventBase;
import app.event.ConnectionEventBase;
import app.event.EventDeserializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectionEvent extends EventBase<String> implements ConnectionEventBase {
    /**
     * Shared deserializer that rebuilds events from the JSON that toJson produces.
     */
    public static final Companion Companion = new Companion(null);
    public final String connection;
    public long time;

    public static final class Companion implements EventDeserializer<ConnectionEvent> {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ConnectionEvent deserialize(JSONObject json) throws JSONException {
            Intrinsics.checkParameterIsNotNull(json, "json");
            // getString and getLong throw JSONException if a key is missing or of the wrong type,
            // so partial JSON yields no event.
            String string = json.getString("connection");
            Intrinsics.checkExpressionValueIsNotNull(string, "json.getString(\"connection\")");
            return new ConnectionEvent(string, json.getLong("time"));
        }
    }

    public ConnectionEvent(String connection, long time) {
        Intrinsics.checkParameterIsNotNull(connection, "connection");
        this.connection = connection;
        this.time = time;
    }

    // Kotlin default-argument bridge: bit 2 of mask means no time was passed.
    public ConnectionEvent(String connection, long time, int mask, DefaultConstructorMarker marker) {
        // For example, passing mask 2 with time 0 stamps the event with the current clock; mask 0
        // keeps the given time.
        this(connection, (mask & 2) != 0 ? System.currentTimeMillis() : time);
    }

    public long getTime() {
        return this.time;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getKey() {
        return this.connection;
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("connection", this.connection);
            json.put("time", getTime());
            return json;
        } catch (JSONException e) {
            // sneakyThrow always throws, so this throw never runs; it only ends the branch without
            // a return value.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is unchecked at runtime, so the original JSONException is thrown unchanged.
        throw (T) throwable;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (!(obj instanceof ConnectionEvent)) {
                return false;
            }
            ConnectionEvent connectionEvent = (ConnectionEvent) obj;
            // Two events are equal only when both the connection string and the time match.
            if (!(Intrinsics.areEqual((Object) this.connection, (Object) connectionEvent.connection) && getTime() == connectionEvent.getTime())) {
                equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Combines both fields equality uses, so equal events hash alike; a later setTime changes
        // the hash.
        return (this.connection.hashCode() * 31) + Long.hashCode(getTime());
    }

    @Override
    public String toString() {
        String format = JsonFormatter.Companion.format(toJson());
        // If the formatter returns null, the text undefined is shown instead.
        return format != null ? format : "undefined";
    }
}
