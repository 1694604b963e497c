/*
 * Stand-in for the Facebook SDK's com.facebook.AccessToken (a sign-in service that this machine
 * cannot reach): the token of the signed-in user, made by the stand-in LoginManager and kept for the
 * process as the current token. It expires 60 days after sign-in.
 */
package com.facebook;

import java.util.Date;

public class AccessToken {
    private static final long LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;
    private static AccessToken current;

    private final String token;
    private final String userId;
    private final Date expires = new Date(System.currentTimeMillis() + LIFETIME_MS);

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
