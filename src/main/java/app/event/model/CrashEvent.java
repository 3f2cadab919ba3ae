package app.event.model;

import kotlin.d.b.j;

import org.json.JSONObject;

public final class CrashEvent extends CustomEvent {
    /**
     * Error event with an empty name; the screen name becomes pageUrl and the stack trace becomes
     * value.
     */
    public CrashEvent(String crashStackTrace, String screenName, JSONObject properties) {
        super("", properties);
        j.b(crashStackTrace, "crashStackTrace");
        j.b(screenName, "screenName");
        super.setType("error");
        super.setPageUrl(screenName);
        super.setValue(crashStackTrace);
    }
}
