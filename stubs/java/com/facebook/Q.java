// Stand-in for com.facebook.ProfileTracker (Facebook SDK), under the obfuscated name the app uses:
// tracks from construction until b() (stopTracking); the login stand-in sets no profile, so it never changes.
package com.facebook;

public abstract class Q {
    private boolean tracking = true;

    /** onCurrentProfileChanged(oldProfile, currentProfile). */
    protected abstract void a(Profile oldProfile, Profile currentProfile);

    /** stopTracking(). */
    public void b() {
        tracking = false;
    }
}
