/*
 * Holds the request for the check call: the API key, visitor and user identifiers, session
 * properties and custom visitor id. It also holds internal properties and the device user agent,
 * both captured when the object is built. toJson writes all seven fields into one JSONObject under
 * short keys. equals, hashCode and toString use only the five constructor arguments, so two
 * requests that differ only in internalProps or userAgent still compare equal.
 */
package api.request.model;

import api.json.ConnectionEventBase;
import app.context.DeviceInfo;
import util.StringBuilderFactory;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class CheckRequest implements ConnectionEventBase {
    public final String apiKey;
    public final String vid;
    public final String uid;
    public final JSONObject sessionProps;
    public final String customVid;
    /**
     * Mutable and left out of equals and hashCode, so replacing it after construction does not
     * change how this request compares.
     */
    public InternalProps internalProps;
    public String userAgent;

    public CheckRequest(String apiKey, String vid, String uid, JSONObject sessionProps, String customVid) {
        Intrinsics.checkParameterIsNotNull(apiKey, "apiKey");
        this.apiKey = apiKey;
        this.vid = vid;
        this.uid = uid;
        this.sessionProps = sessionProps;
        this.customVid = customVid;
        internalProps = new InternalProps();
        // Read once, at construction, so later changes to the device user agent are not reflected
        // unless this field is reassigned.
        userAgent = DeviceInfo.INSTANCE.getUserAgent();
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("key", apiKey);
        // JSONObject.put with a null value removes the key instead of storing null, so a null vid,
        // customVid, uid, sessionProps or userAgent is simply absent from the output.
        object.put("vid", vid);
        object.put("customVid", customVid);
        object.put("uid", uid);
        object.put("props", sessionProps);
        object.put("internalProps", internalProps.toJson());
        object.put("userAgent", userAgent);
        return object;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CheckRequest) {
                CheckRequest other = (CheckRequest) o;
                if (Intrinsics.areEqual(apiKey, other.apiKey) && Intrinsics.areEqual(vid, other.vid)
                        && Intrinsics.areEqual(uid, other.uid) && Intrinsics.areEqual(sessionProps, other.sessionProps)
                        && Intrinsics.areEqual(customVid, other.customVid)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same five fields as equals with multiplier 31, counting null as 0, so it stays
        // consistent with equals; with every field null each step yields 0, giving a hash of 0.
        String apiKey = this.apiKey;
        int result = (apiKey != null ? apiKey.hashCode() : 0) * 31;
        String vid = this.vid;
        result = (result + (vid != null ? vid.hashCode() : 0)) * 31;
        String uid = this.uid;
        result = (result + (uid != null ? uid.hashCode() : 0)) * 31;
        JSONObject sessionProps = this.sessionProps;
        result = (result + (sessionProps != null ? sessionProps.hashCode() : 0)) * 31;
        String customVid = this.customVid;
        return result + (customVid != null ? customVid.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("CheckRequest(apiKey=").append(apiKey).append(", vid=").append(vid).append(", uid=").append(uid)
                .append(", sessionProps=").append(sessionProps).append(", customVid=").append(customVid).append(")").toString();
    }
}
