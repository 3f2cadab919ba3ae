// Stand-in for com.facebook.AccessToken (Facebook SDK): there is no Facebook login here, so no one is
// logged in and the current token is null.
package com.facebook;

import java.util.Date;
import java.util.Set;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final String userId;
    private final Set<String> permissions;
    private final Date expires;

    public AccessToken(String userId, Set<String> permissions, Date expires) {
        this.userId = userId;
        this.permissions = permissions;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public String getUserId() {
        return userId;
    }

    /** getPermissions(). */
    public Set<String> j() {
        return permissions;
    }

    /** isExpired(). */
    public boolean o() {
        return new Date().after(expires);
    }
}
