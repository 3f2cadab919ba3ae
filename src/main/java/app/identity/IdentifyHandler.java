/*
 * Records user identity changes in Storage and schedules an identify request when something
 * actually changed. Every setter funnels into applyUserProperties or setIdentifier. Each of these
 * compares the new data with what Storage already holds, writes the result, sets pending to false
 * and calls callIdentify, which queues IdentifyTask on a main-looper Handler. Input that matches
 * what is already stored stops before any storage write or scheduling, so repeating a call sends
 * nothing.
 */
package app.identity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.Features;
import api.request.model.CheckResult;
import app.context.JsonFormatter;
import app.context.Logger;
import app.context.Storage;
import app.drawable.util.JsonExtKt;

import com.smartlook.sdk.smartlook.analytics.identify.UserProperties;
import com.smartlook.sdk.smartlook.util.KeyValueMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONException;
import org.json.JSONObject;

public final class IdentifyHandler {
    /**
     * Because this Handler is bound to the main looper, IdentifyTask runs on the main thread
     * whatever thread called the setter. It also holds the pending task that each new change
     * cancels.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void applyUserProperties(JSONObject object, boolean immutable) throws JSONException {
        Logger.log(-1, "Identification", "setUserProperties() called with: userProperties = [" + object + "], immutable = [" + immutable + "]");
        // Null input is logged and ignored, so nothing is stored or scheduled.
        if (object == null) {
            Logger.log(0, "Identification", "User properties cannot be null/empty!");
            return;
        }
        JsonFormatter jsonFormatter = JsonFormatter.INSTANCE;
        jsonFormatter.validate(object);
        if (immutable) {
            JSONObject immutableUserProperties = Storage.INSTANCE.getImmutableUserProperties();
            // When isIncludedIn reports the object as already contained in the stored immutable
            // properties, nothing is written and no request is scheduled.
            if (!JsonExtKt.isIncludedIn(object, immutableUserProperties)) {
                Logger.log(-1, "Identification", "Immutable user properties updated.");
                Storage storage = Storage.INSTANCE;
                // The merged result replaces the stored immutable properties. The mutable branch
                // below uses the same merge call with immutable set to false.
                storage.setImmutableUserProperties(jsonFormatter.merge(immutableUserProperties, object, immutable));
                storage.setPending(false);
                callIdentify();
                return;
            }
            return;
        }
        JSONObject mutableUserProperties = Storage.INSTANCE.getMutableUserProperties();
        // The same check as the immutable branch, but against the mutable store; an unchanged
        // object falls through and the method ends.
        if (!JsonExtKt.isIncludedIn(object, mutableUserProperties)) {
            Logger.log(-1, "Identification", "Mutable user properties updated.");
            Storage storage2 = Storage.INSTANCE;
            storage2.setMutableUserProperties(jsonFormatter.merge(mutableUserProperties, object, immutable));
            storage2.setPending(false);
            callIdentify();
        }
    }

    // Debounces identify requests: only the last change within 750 ms is sent
    private final void callIdentify() {
        Logger.log(-1, "Identification", "callIdentify() called");
        // If the feature is disabled or the session state is missing or not ready, the change
        // stays stored but no request is queued here.
        if (Features.INSTANCE.isEnabled()) {
            CheckResult.SessionState sessionState = Storage.INSTANCE.getSessionState();
            if (sessionState != null && sessionState.isReady()) {
                // Passing null removes every pending callback and message on this handler, so an
                // earlier queued IdentifyTask is dropped before the new one is posted.
                this.handler.removeCallbacksAndMessages((Object) null);
                this.handler.postDelayed(IdentifyTask.INSTANCE, 750L);
            }
        }
    }

    public final void setIdentifier(String identifier) {
        Intrinsics.checkParameterIsNotNull(identifier, "identifier");
        Logger.log(-1, "Identification", "setUserIdentifier() called with: identifier = [" + identifier + "]");
        // Blank covers both empty and whitespace-only strings, so an identifier of a few spaces is
        // rejected with a log.
        if (StringsKt.isBlank(identifier)) {
            Logger.log(0, "Identification", "User identifier cannot be empty/blank!");
            return;
        }
        // Setting the identifier that is already stored does nothing, so no duplicate request is
        // scheduled.
        if (!Intrinsics.areEqual(identifier, Storage.INSTANCE.getIdentifier())) {
            Storage.INSTANCE.setIdentifier(identifier);
            Storage.INSTANCE.setPending(false);
            callIdentify();
        }
    }

    public final void setUserProperty(String key, String value, boolean immutable) throws JSONException {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(value, "value");
        JSONObject object = new JSONObject();
        // Wraps the single pair in a one-entry object so it goes through the same validation,
        // comparison and merge as bulk updates.
        object.put(key, value);
        applyUserProperties(object, immutable);
    }

    public final void setUserProperties(UserProperties userProperties) throws JSONException {
        Intrinsics.checkParameterIsNotNull(userProperties, "userProperties");
        KeyValueMap.a_2 pair = userProperties.toJSONObjectPair();
        // The pair's b() is applied as mutable and a() as immutable, in that order. Each call
        // compares and schedules on its own, so if both changed, the second schedule cancels the
        // first.
        applyUserProperties(pair.b(), false);
        applyUserProperties(pair.a(), true);
    }

    public final void setUserPropertiesFromBundle(Bundle bundle, boolean immutable) throws JSONException {
        Intrinsics.checkParameterIsNotNull(bundle, "userProperties");
        // The converted bundle goes through the same null check, validation and comparison as any
        // other input.
        applyUserProperties(JsonFormatter.INSTANCE.fromBundle(bundle), immutable);
    }

    public final void setUserPropertiesFromJson(String userProperties, boolean immutable) throws JSONException {
        Intrinsics.checkParameterIsNotNull(userProperties, "userProperties");
        applyUserProperties(JsonFormatter.INSTANCE.parse(userProperties), immutable);
    }
}
