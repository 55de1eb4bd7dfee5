/* Stand-in for com.google.firebase.auth.FirebaseAuthInvalidUserException (firebase-auth is not served). */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(@NonNull String code, @NonNull String message) {
        super(code, message);
    }
}
