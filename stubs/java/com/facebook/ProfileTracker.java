// Stand-in for com.facebook.ProfileTracker (Facebook SDK): tracks from construction until
// stopTracking(); the login stand-in sets no profile, so it never changes.
package com.facebook;

public abstract class ProfileTracker {
    private boolean tracking = true;

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        tracking = false;
    }
}
