// Stand-in for com.facebook.Profile (Facebook SDK): no one is logged in, so there is no current profile.
package com.facebook;

public final class Profile {
    private static Profile currentProfile;

    private Profile() {
    }

    /** getCurrentProfile(). */
    public static Profile c() {
        return currentProfile;
    }
}
