/*
 * Error event carrying a crash stack trace as its value and the screen name as its page URL. It is
 * built through CustomEvent's new-event constructor and then adjusted by setters.
 */
package app.event.model;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class CrashEvent extends CustomEvent {
    public CrashEvent(String crashStackTrace, String screenName, JSONObject properties) {
        super("", properties);
        Intrinsics.checkParameterIsNotNull(crashStackTrace, "crashStackTrace");
        Intrinsics.checkParameterIsNotNull(screenName, "screenName");
        super.setType("error");
        super.setPageUrl(screenName);
        super.setValue(crashStackTrace);
    }
}
