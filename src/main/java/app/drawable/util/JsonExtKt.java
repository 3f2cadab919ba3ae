/*
 * Converts between org.json arrays and Kotlin lists, and tests whether all of one JSON object's
 * entries appear in another. The list helpers walk indexes 0 to length - 1 and keep index order.
 */
package app.drawable.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.sdk.core.base.event.ConnectionEventBase;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonExtKt {
    public static final List<JSONObject> toJsonObjectList(JSONArray array) {
        Intrinsics.checkParameterIsNotNull(array, "$this$toJsonObjectList");
        Iterable range = RangesKt.until(0, array.length());
        ArrayList<JSONObject> list = new ArrayList<>();
        Iterator iterator = range.iterator();

        while (iterator.hasNext()) {
            // optJSONObject gives null for entries that are not objects, and those are left out,
            // so [{}, 1, {}] yields two objects.
            JSONObject object = array.optJSONObject(((IntIterator) iterator).nextInt());
            if (object != null) {
                list.add(object);
            }
        }

        return list;
    }

    public static final List<String> toJsonStringList(JSONArray array) {
        Intrinsics.checkParameterIsNotNull(array, "$this$toJsonStringList");
        Iterable range = RangesKt.until(0, array.length());
        ArrayList<String> list = new ArrayList<>();
        Iterator iterator = range.iterator();

        while (iterator.hasNext()) {
            // optString turns entries that are not strings into their string form rather than
            // skipping them, so [1, true] yields "1" and "true".
            String value = array.optString(((IntIterator) iterator).nextInt());
            if (value != null) {
                list.add(value);
            }
        }

        return list;
    }

    public static final <T extends ConnectionEventBase> JSONArray toJSONArray(List<? extends T> items) throws JSONException {
        Intrinsics.checkParameterIsNotNull(items, "$this$toJSONArray");
        JSONArray array = new JSONArray();
        Iterator<? extends T> iterator = items.iterator();

        while (iterator.hasNext()) {
            // Each item serialises itself through toJson and is appended in list order.
            array.put(iterator.next().toJson());
        }

        return array;
    }

    /**
     * True when every key of this object exists in other with an equal value, compared with
     * equals: {"a":1} is included in {"a":1,"b":2} but not the reverse. An empty object is
     * included in any non-null other, and a null other always gives false.
     */
    public static final boolean isIncludedIn(JSONObject object, JSONObject other) {
        Intrinsics.checkParameterIsNotNull(object, "$this$isIncludedIn");
        if (other != null) {
            Iterator<String> keys = object.keys();
            Intrinsics.checkExpressionValueIsNotNull(keys, "this.keys()");

            while (keys.hasNext()) {
                String key = keys.next();
                if (!other.has(key) || !Intrinsics.areEqual(other.opt(key), object.opt(key))) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }
}
