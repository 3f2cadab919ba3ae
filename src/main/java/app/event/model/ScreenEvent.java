/*
 * Screen event built through CustomEvent's new-event constructor with the name Screen. The
 * caller's id, type, screen name and duration are then applied through setters, replacing the
 * generated id. Its companion holds two helpers: one wraps a view type in a JSON object, the other
 * maps a view state to the url or url_exit string.
 */
package app.event.model;

import app.di.CoreServiceLocator;

import com.smartlook.sdk.smartlook.analytics.video.model.annotation.ViewState;
import com.smartlook.sdk.smartlook.analytics.video.model.annotation.ViewType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenEvent extends CustomEvent {

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns an object with a single type key. A JSONException from put is swallowed, so the
         * caller would then receive an empty object rather than an exception.
         */
        public final JSONObject buildViewJson(@ViewType String viewType) {
            Intrinsics.checkParameterIsNotNull(viewType, "viewType");
            JSONObject object = new JSONObject();
            try {
                object.put("type", viewType);
            } catch (JSONException ignored) {
            }
            return object;
        }

        public final String mapViewState(@ViewState String viewState) {
            Intrinsics.checkParameterIsNotNull(viewState, "viewState");
            // Only the exact string start maps to url; every other state, including unexpected
            // values, maps to url_exit.
            return Intrinsics.areEqual(viewState, "start") ? "url" : "url_exit";
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ScreenEvent(String id, String screenName, long duration, String type, JSONObject properties) {
        super("Screen", properties);
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(screenName, "screenName");
        Intrinsics.checkParameterIsNotNull(type, "type");
        // The id and type passed in replace the generated id and the default type, and the
        // duration is stored as given.
        super.setType(type);
        super.setId(id);
        super.setPageUrl(screenName);
        // Replaces the time from the super constructor with now minus session start; like the
        // super constructor, a start of 0 leaves time at 0.
        long start = CoreServiceLocator.INSTANCE.getSessionHandler().getStart();
        super.setTime(start != 0 ? System.currentTimeMillis() - start : start);
        super.setDuration(duration);
    }
}
