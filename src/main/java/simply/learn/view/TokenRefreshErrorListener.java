package simply.learn.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import simply.learn.logic.logging.Toaster;

/**
 * Volley error callback for the token refresh. The activity closes the loading dialog and shows the
 * error; no subscription is tried.
 */
class TokenRefreshErrorListener implements Response.ErrorListener {

    final NewsLetterSignUpActivity activity;

    TokenRefreshErrorListener(NewsLetterSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The message differs from the subscribe failure, so the log tells the two apart. The
        // handling is shared through processError.
        Toaster.log(activity.TAG, "Token refresh failed: " + error);
        activity.processError(error);
    }
}
