package simply.learn.logic;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

import simply.learn.logic.logging.Toaster;

/**
 * Refreshes the profile UI whenever the access token changes, including when it becomes null on
 * logout.
 */
class ProfileAccessTokenTracker extends AccessTokenTracker {
    final ProfileUpdater profileUpdater;

    ProfileAccessTokenTracker(ProfileUpdater profileUpdater) {
        this.profileUpdater = profileUpdater;
    }

    /**
     * Called when the current access token has changed.
     *
     * @param oldAccessToken     The old access token.
     * @param currentAccessToken The current access token.
     */
    @Override
    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        // The current token is written to the log here.
        Toaster.log("ProfileUpdater: ", "AccessTokenTracker currentAccessToken: " + currentAccessToken);
        profileUpdater.updateUI();
    }
}
