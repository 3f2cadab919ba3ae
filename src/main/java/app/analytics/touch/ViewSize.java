/*
 * Holds a view's width and height as a value object that round-trips through JSON. toJson writes
 * the two ints under the keys width and height, and the nested parser's fromJson reads the same
 * keys back. FIELDS lists those two keys for the deserializer. Equality and hashing both depend on
 * the two dimensions.
 */
package app.analytics.touch;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import lib.sdk.core.internal.json.ConnectionEventBase;
import lib.sdk.core.internal.json.EventDeserializer;
import lib.sdk.core.internal.json.EventField;

public final class ViewSize implements ConnectionEventBase {

    public int width;
    public int height;

    public final int getWidth() {
        return this.width;
    }
    public final int getHeight() {
        return this.height;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("width", width);
        json.put("height", height);
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another ViewSize with the same width and height is equal; null or any other type
        // yields false.
        if (obj != null && obj instanceof ViewSize) {
            ViewSize other = (ViewSize) obj;
            if (other.width == width && other.height == height) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: width 2 and height 3 give 2*31+3 = 65, while 3 by 2 gives 95, so swapped
        // dimensions usually hash differently.
        return width * 31 + height;
    }

    public ViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static final List getFields() {
        return FIELDS;
    }

    public static final List<EventField> FIELDS = CollectionsKt.listOf(new EventField[]{new EventField("width", false), new EventField("height", false)});

    /**
     * Shared parser instance; the marker constructor only delegates to the no-argument one.
     */
    public static final ViewSize.ViewSizeParser PARSER = new ViewSize.ViewSizeParser(null);

    public static final class ViewSizeParser implements EventDeserializer<ViewSize> {

        public ViewSizeParser() {
        }

        public final List<EventField> getFields() {
            return ViewSize.getFields();
        }

        public ViewSizeParser(DefaultConstructorMarker marker) {
            this();
        }

        public ViewSize parse(String dataString) {
            // Parsing from a string is delegated to the interface's default implementation, with
            // this parser passed in.
            return (ViewSize) EventDeserializer.DefaultImpls.parse(this, dataString);
        }

        @Override
        public ViewSize fromJson(JSONObject json) throws JSONException {
            Intrinsics.checkParameterIsNotNull(json, "json");
            // getInt throws JSONException when either key is missing or its value cannot be read
            // as an int, so a partial object fails instead of getting a default.
            return new ViewSize(json.getInt("width"), json.getInt("height"));
        }

    }
}
