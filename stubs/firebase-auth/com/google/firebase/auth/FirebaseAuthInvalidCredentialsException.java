/* Stand-in for com.google.firebase.auth.FirebaseAuthInvalidCredentialsException (firebase-auth is not served). */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(@NonNull String code, @NonNull String message) {
        super(code, message);
    }
}
