// Stand-in for com.facebook.AccessTokenTracker (Facebook SDK): tracks from construction until
// stopTracking(); while tracking, it is told each change of the current token (on the caller's thread).
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class AccessTokenTracker {
    private static final List<AccessTokenTracker> tracking = new ArrayList<>();

    protected AccessTokenTracker() {
        tracking.add(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
        tracking.remove(this);
    }

    static void currentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        for (AccessTokenTracker tracker : new ArrayList<>(tracking)) {
            tracker.onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
        }
    }
}
