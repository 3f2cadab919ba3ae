package simply.learn.view;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A JSON request that sends the OAuth access token in its Authorization header, as the newsletter
 * service expects.
 */
class AuthorizedJsonRequest extends JsonObjectRequest {

    private final String accessToken;

    AuthorizedJsonRequest(Context context, int method, String url, JSONObject jsonRequest,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                          String accessToken) {
        super(method, url, jsonRequest, listener, errorListener);
        this.accessToken = accessToken;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        headers.put("Authorization", "Zoho-oauthtoken " + accessToken);
        return headers;
    }
}
