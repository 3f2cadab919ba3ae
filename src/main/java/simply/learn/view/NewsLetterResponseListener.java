package simply.learn.view;

import com.android.volley.Response;

import org.json.JSONObject;

import simply.learn.logic.logging.Toaster;

/**
 * Volley success callback for the subscribe request. It passes the JSON response to the activity,
 * which shows and saves the answer.
 */
class NewsLetterResponseListener implements Response.Listener<JSONObject> {

    final NewsLetterSignUpActivity activity;

    NewsLetterResponseListener(NewsLetterSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Toaster.log(activity.TAG, "Subscribe answered");
        activity.processSubscribeResponse(response);
    }
}
