// Stand-in for com.facebook.AccessToken (Facebook SDK): no one is logged in (the current token is null)
// until the LoginButton stand-in logs in a user; the token keeps that user's name and email, which the
// Graph "me" request stand-in answers with. Setting the current token tells the tracking trackers.
package com.facebook;

import java.util.Date;
import java.util.Set;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final String userId;
    final String name;
    final String email;
    private final Set<String> permissions;
    private final Date expires;

    /**
     * Unlike the SDK's token, it holds name and email but no token string.
     */
    public AccessToken(String userId, String name, String email, Set<String> permissions, Date expires) {
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.permissions = permissions;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken oldAccessToken = currentAccessToken;
        currentAccessToken = accessToken;
        AccessTokenTracker.currentAccessTokenChanged(oldAccessToken, accessToken);
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
