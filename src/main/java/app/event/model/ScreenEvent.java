package app.event.model;

import app.di.CoreServiceLocator;

import com.smartlook.sdk.smartlook.analytics.video.model.annotation.ViewState;
import com.smartlook.sdk.smartlook.analytics.video.model.annotation.ViewType;

import kotlin.d.b.g_2;
import kotlin.d.b.j;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenEvent extends CustomEvent {

    public static final Companion companion = new Companion((g_2) null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns an object holding only "type". A JSONException from put is swallowed, so an
         * object is always returned.
         */
        public final JSONObject buildViewJson(@ViewType String viewType) {
            j.b(viewType, "viewType");
            JSONObject object = new JSONObject();
            try {
                object.put("type", viewType);
            } catch (JSONException ignored) {
            }
            return object;
        }

        public final String mapViewState(@ViewState String viewState) {
            j.b(viewState, "viewState");
            // Only "start" maps to "url"; every other state, including unknown ones, maps to
            // "url_exit".
            return j.a((Object) viewState, (Object) "start") ? "url" : "url_exit";
        }

        public Companion(g_2 marker) {
            this();
        }
    }

    public ScreenEvent(String id, String screenName, long duration, String type, JSONObject properties) {
        super("Screen", properties);
        j.b(id, "id");
        j.b(screenName, "screenName");
        j.b(type, "type");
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
