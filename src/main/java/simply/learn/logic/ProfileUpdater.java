package simply.learn.logic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.google.firebase.auth.FirebaseAuth;

import simply.learn.logic.helper.ActivityHelper;
import simply.learn.logic.helper.AuthPreferences;
import simply.learn.logic.helper.FirebaseDbHelper;
import simply.learn.view.SignInActivity;

/**
 * Facebook login of the sign-in and profile screens: follows the access token and, while a valid
 * one is there, asks Facebook for the user ("me") and stores the login. The sign-in screen then goes
 * on as its other sign-ins do; the profile and main screens stay.
 */
public class ProfileUpdater {
    private final Activity activity;
    /**
     * Gets login results only through forwardActivityResult; the screen's onActivityResult has to
     * pass them on, or the Facebook login never completes.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    private final ProfileAccessTokenTracker tokenTracker = new ProfileAccessTokenTracker(this);
    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

    public ProfileUpdater(Activity activity) {
        this.activity = activity;
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void stopTracking() {
        // Stops token-change callbacks; call it when the screen goes away.
        tokenTracker.stopTracking();
    }

    public void updateUI() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // With no token, or an expired one, nothing is requested and nothing is stored.
        if (token != null && !token.isExpired()) {
            GraphRequest request = GraphRequest.newMeRequest(token, new ProfileRequestCallback(this));
            Bundle parameters = new Bundle();
            // Only these three fields are asked for, matching the three that handleLoginSuccess
            // takes.
            parameters.putString("fields", "id,name,email");
            request.setParameters(parameters);
            // Runs in the background; the answer arrives through ProfileRequestCallback.
            request.executeAsync();
        }
    }

    void handleLoginSuccess(String id, String name, String email) {
        // The user record is saved before the logged-in flag is set.
        new FirebaseDbHelper("users").saveFacebookUser(id, name, email);
        new AuthPreferences(activity).setUserLoggedIn(true);
        if (activity instanceof SignInActivity) {
            new ActivityHelper().finishAndStart(activity);
        }
    }
}
