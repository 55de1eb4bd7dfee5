/* Stand-in for com.google.firebase.auth.GetTokenResult (firebase-auth is not served). */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class GetTokenResult {
    private final String token;
    private final JSONObject claims;

    GetTokenResult(String token, JSONObject claims) {
        this.token = token;
        this.claims = claims;
    }

    @Nullable
    public String getToken() {
        return token;
    }

    public long getExpirationTimestamp() {
        return claims.optLong("exp");
    }
}
