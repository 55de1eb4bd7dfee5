/* Stand-in for com.google.firebase.auth.FirebaseAuthWeakPasswordException (firebase-auth is not served). */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    public FirebaseAuthWeakPasswordException(@NonNull String code, @NonNull String message) {
        super(code, message);
    }
}
