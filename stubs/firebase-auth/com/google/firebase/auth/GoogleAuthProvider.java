/* Stand-in for com.google.firebase.auth.GoogleAuthProvider (firebase-auth is not served). */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        // The access token is ignored; a null ID token becomes an empty one, which
        // signInWithCredential rejects.
        return new AuthCredential(PROVIDER_ID, idToken == null ? "" : idToken);
    }
}
