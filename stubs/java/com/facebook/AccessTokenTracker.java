// Stand-in for com.facebook.AccessTokenTracker (Facebook SDK): tracks from construction until
// stopTracking(); as no one logs in here, the token never changes.
package com.facebook;

public abstract class AccessTokenTracker {
    private boolean tracking = true;

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
        tracking = false;
    }
}
