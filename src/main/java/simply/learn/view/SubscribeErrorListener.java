package simply.learn.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import simply.learn.logic.logging.Toaster;

/**
 * Volley error callback for the subscribe request. The activity closes the loading dialog and shows
 * the error.
 */
class SubscribeErrorListener implements Response.ErrorListener {

    final NewsLetterSignUpActivity activity;

    SubscribeErrorListener(NewsLetterSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error is logged first. The activity then handles it through the same processError as
        // a failed token refresh.
        Toaster.log(activity.TAG, "Subscribe failed: " + error);
        activity.processError(error);
    }
}
