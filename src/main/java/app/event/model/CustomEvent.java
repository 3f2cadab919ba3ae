/*
 * Base analytics event that can be created fresh, serialized to JSON and rebuilt from JSON. The
 * two-argument constructor makes a new event: it generates an id, starts an empty elements list
 * and reads timing and background state from the session handler. Subclasses call that constructor
 * and then overwrite the type, value, page URL and duration through the setters. The companion's
 * deserialize reads the keys that toJson writes and passes them to the full constructor, which
 * copies them without consulting the session.
 */
package app.event.model;

import app.context.IdGenerator;
import app.context.JsonFormatter;
import app.di.CoreServiceLocator;
import app.drawable.util.JsonExtKt;
import app.session.CachedSession;

import api.event.ConnectionEventBase;
import api.event.EventDeserializer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomEvent implements ConnectionEventBase {
    public static final Companion companion = new Companion(null);
    public long createdAt;
    /**
     * Set to -1 by the no-argument constructor, and it stays there unless a setter or the stored
     * JSON supplies another value.
     */
    public long duration;
    /**
     * Set by both argument constructors; the no-argument constructor leaves it null.
     */
    public List<String> elements;
    public String id;
    public JSONObject internalProps;
    public String name;
    public String pageUrl;
    public JSONObject properties;
    public String sourceType;
    public long time;
    public String type;
    public String value;

    public static final class Companion implements EventDeserializer<CustomEvent> {
        public Companion() {
        }

        public final List<CustomEvent> parseList(JSONArray json) throws JSONException {
            Intrinsics.checkParameterIsNotNull(json, "json");
            Iterable<JSONObject> jsonObjectList = JsonExtKt.toJsonObjectList(json);
            // Capacity comes from the iterable's size when it is a collection, otherwise 10; the
            // list grows as needed either way.
            Collection<CustomEvent> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(jsonObjectList, 10));
            for (JSONObject object : jsonObjectList) {
                // A malformed element throws JSONException and aborts the whole list, so no
                // partial result is returned.
                arrayList.add(CustomEvent.companion.deserialize(object));
            }
            return (List<CustomEvent>) arrayList;
        }

        @Override
        public CustomEvent deserialize(JSONObject json) throws JSONException {
            Intrinsics.checkParameterIsNotNull(json, "json");
            // A missing name, id, elements, time, createdAt, duration, type or sourceType throws
            // JSONException. A missing pageUrl or value falls back to the empty string, and a
            // missing props or internalProps falls back to null.
            String name = json.getString("name");
            Intrinsics.checkExpressionValueIsNotNull(name, "json.getString(\"name\")");
            String id = json.getString("id");
            Intrinsics.checkExpressionValueIsNotNull(id, "json.getString(\"id\")");
            String pageUrl = json.optString("pageUrl");
            Intrinsics.checkExpressionValueIsNotNull(pageUrl, "json.optString(\"pageUrl\")");
            JSONArray elementsArray = json.getJSONArray("elements");
            Intrinsics.checkExpressionValueIsNotNull(elementsArray, "json.getJSONArray(\"elements\")");
            List<String> elements = JsonExtKt.toJsonStringList(elementsArray);
            String value = json.optString("value");
            long time = json.getLong("time");
            long createdAt = json.getLong("createdAt");
            long duration = json.getLong("duration");
            JSONObject props = json.optJSONObject("props");
            JSONObject internalProps = json.optJSONObject("internalProps");
            String type = json.getString("type");
            Intrinsics.checkExpressionValueIsNotNull(type, "json.getString(\"type\")");
            String sourceType = json.getString("sourceType");
            Intrinsics.checkExpressionValueIsNotNull(sourceType, "json.getString(\"sourceType\")");
            return new CustomEvent(name, id, pageUrl, elements, value, time, createdAt, duration, props, internalProps, type, sourceType);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public CustomEvent() {
        this.name = "";
        this.id = "";
        this.duration = -1L;
        // The default type custom makes isCustom true until a subclass sets another type.
        this.type = "custom";
        this.sourceType = "mobile";
    }

    private final void captureTimestamps() {
        this.createdAt = System.currentTimeMillis();
        // Example: a session start of 1,000 and a current time of 6,000 give a time of 5,000 ms
        // since the start, while a start of 0 stores 0. createdAt and the subtraction read the
        // clock separately, so they can differ slightly.
        long start = CoreServiceLocator.INSTANCE.getSessionHandler().getStart();
        this.time = start != 0 ? System.currentTimeMillis() - start : start;
    }

    private final void populateInternalProps() {
        try {
            JSONObject object = new JSONObject();
            CachedSession sessionByKey = CoreServiceLocator.INSTANCE.getSessionHandler().getSessionByKey("");
            // When no cached session is returned, isBackground is written as false.
            object.put("isBackground", sessionByKey != null ? sessionByKey.isBackgroundSession() : false);
            this.internalProps = object;
        } catch (Throwable thrown) {
            // A JSONException from put is rethrown unchanged and undeclared, so the constructor's
            // caller receives it as it is.
            throw sneakyThrow(thrown);
        }
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    public final void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setType(String type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject object = new JSONObject();
            object.put("name", this.name);
            object.put("id", this.id);
            // org.json's put removes the key when the value is null, so a null pageUrl, value,
            // props or internalProps is simply absent from the output. deserialize then reads
            // pageUrl and value back as empty strings and the two objects as null.
            object.put("pageUrl", this.pageUrl);
            JsonFormatter jsonFormatter = JsonFormatter.INSTANCE;
            List<String> list = this.elements;
            // With elements still null, serialization throws an uninitialized-property exception
            // instead of returning partial JSON.
            if (list != null) {
                object.put("elements", jsonFormatter.formatList(list));
                object.put("value", this.value);
                object.put("time", this.time);
                object.put("createdAt", this.createdAt);
                object.put("duration", this.duration);
                object.put("props", this.properties);
                object.put("internalProps", this.internalProps);
                object.put("type", this.type);
                object.put("sourceType", this.sourceType);
                return object;
            }
            Intrinsics.throwUninitializedPropertyAccessException("elements");
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Summary for logs: the id, page URL, elements, value and source type are left out.
        StringBuilder sb = new StringBuilder();
        sb.append("Event{");
        sb.append("createdAt=");
        sb.append(this.createdAt);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", name='");
        sb.append(this.name);
        sb.append('\'');
        sb.append(", properties=");
        sb.append(this.properties);
        sb.append(", internalProps=");
        sb.append(this.internalProps);
        sb.append(", type='");
        sb.append(this.type);
        sb.append('\'');
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append("}");
        return sb.toString();
    }

    public CustomEvent(String name, JSONObject properties) {
        this();
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
        // Each new event gets a freshly generated id; ScreenEvent and SelectorEvent overwrite it
        // afterwards.
        this.id = IdGenerator.INSTANCE.generate();
        this.elements = new ArrayList<>();
        this.properties = properties;
        // Timestamps and internal props are set before any subclass constructor body runs, so the
        // subclass setters can override them.
        captureTimestamps();
        populateInternalProps();
    }

    public CustomEvent(String name, String id, String screenName, List<String> elements, String value, long time, long createdAt, long duration, JSONObject properties, JSONObject internalProps, String type, String sourceType) {
        // this() applies the defaults first, but the lines below overwrite every one of them.
        this();
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(screenName, "screenName");
        Intrinsics.checkParameterIsNotNull(elements, "elements");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(sourceType, "sourceType");
        this.name = name;
        this.id = id;
        this.pageUrl = screenName;
        // Copies the elements into a new mutable list, so later adds do not touch the caller's
        // list.
        this.elements = CollectionsKt.toMutableList(elements);
        this.value = value;
        this.time = time;
        this.createdAt = createdAt;
        this.duration = duration;
        this.properties = properties;
        this.internalProps = internalProps;
        this.type = type;
        this.sourceType = sourceType;
    }

    public final List<String> getElements() {
        // Returns the live list rather than a copy, and SelectorEvent appends to it directly.
        List<String> list = this.elements;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("elements");
        throw null;
    }

    public final boolean isCustom() {
        // True only for the exact type custom, so the error events from CrashEvent and
        // ApplicationNotRespondingEvent return false.
        return Intrinsics.areEqual(this.type, "custom");
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
