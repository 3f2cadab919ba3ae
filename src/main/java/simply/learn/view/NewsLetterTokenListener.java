/*
 * Volley success listener for the token request: it logs the refresh and passes the JSON response
 * to the activity's processTokenResponse; Volley delivers errors to a separate error listener.
 */
package simply.learn.view;

import com.android.volley.Response;

import org.json.JSONObject;

import simply.learn.logic.logging.Toaster;

class NewsLetterTokenListener implements Response.Listener<JSONObject> {

    final NewsLetterSignUpActivity activity;

    NewsLetterTokenListener(NewsLetterSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Toaster.log("NewsLetterActivity ", "Successfully on token refresh");
        activity.processTokenResponse(response);
    }
}
