/*
 * Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth is not served): a view of one
 * local account of the FirebaseAuth stand-in. ID tokens are unsigned JWTs ("alg":"none") carrying
 * the claims a Firebase ID token has (user_id, sub, email, email_verified, name), so a server
 * stand-in can read who is calling.
 */
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    private JSONObject account() {
        JSONObject a = auth.byUid(uid);
        return a != null ? a : new JSONObject();
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getEmail() {
        String e = account().optString("email");
        return e.isEmpty() ? null : e;
    }

    @Nullable
    public String getDisplayName() {
        String n = account().optString("name");
        return n.isEmpty() ? null : n;
    }

    @Nullable
    public Uri getPhotoUrl() {
        // Always null here, unlike Firebase, which gives the Google account's photo after a Google
        // sign-in.
        return null;
    }

    public boolean isEmailVerified() {
        return account().optBoolean("verified");
    }

    @NonNull
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        JSONObject a = account();
        long now = System.currentTimeMillis() / 1000;
        JSONObject claims = new JSONObject();
        FirebaseAuth.put(claims, "iss", "https://securetoken.google.com/zolai-gpt");
        FirebaseAuth.put(claims, "aud", "zolai-gpt");
        FirebaseAuth.put(claims, "user_id", uid);
        FirebaseAuth.put(claims, "sub", uid);
        FirebaseAuth.put(claims, "email", a.optString("email"));
        FirebaseAuth.put(claims, "email_verified", a.optBoolean("verified"));
        FirebaseAuth.put(claims, "name", a.optString("name"));
        FirebaseAuth.put(claims, "iat", now);
        FirebaseAuth.put(claims, "exp", now + 3600);
        String token = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(claims.toString()) + ".";
        return Tasks.forResult(new GetTokenResult(token, claims));
    }

    @NonNull
    public Task<Void> sendEmailVerification() {
        auth.mail(account(), "VERIFY_EMAIL");
        return Tasks.forResult(null);
    }

    /** The account store is local, so every read is already current. */
    @NonNull
    public Task<Void> reload() {
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> updateProfile(@NonNull UserProfileChangeRequest request) {
        synchronized (auth) {
            if (request.getDisplayName() != null) FirebaseAuth.put(account(), "name", request.getDisplayName());
            auth.save();
        }
        return Tasks.forResult(null);
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
