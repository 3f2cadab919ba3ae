// Stand-in for com.facebook.Profile (Facebook SDK): the login stand-in sets no profile, so there is none.
package com.facebook;

public final class Profile {
    private static Profile currentProfile;

    private Profile() {
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }
}
