/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served here).
 * Only the members the app calls. Accounts live on this device only: e-mail/password accounts and
 * Google accounts (signed in with a Google ID token from the account picker), kept with the
 * signed-in user in files/firebase-auth-standin.json, so a restart keeps the user signed in.
 * Mails (reset, verification) are not sent: they go to an outbox in the same file
 * (FirebaseAuthStandIn reads it and opens their links, as the user would in a mail app).
 * The launcher can start signed in: the system property "firebase.auth.standin.account"
 * ("email" or "email:password") makes that verified account the signed-in one at first use.
 */
package com.google.firebase.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final Context context;
    private final File file;
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    JSONObject data;

    private FirebaseAuth(Context context) {
        this.context = context;
        file = new File(context.getFilesDir(), "firebase-auth-standin.json");
        data = load();
        String preset = System.getProperty("firebase.auth.standin.account");
        if (preset != null && !preset.isEmpty() && data.optString("current").isEmpty()) {
            int colon = preset.indexOf(':');
            String email = colon < 0 ? preset : preset.substring(0, colon);
            String password = colon < 0 ? "password" : preset.substring(colon + 1);
            JSONObject account = find(email);
            if (account == null) account = addAccount(email, password, email.substring(0, Math.max(0, email.indexOf('@'))), "password", true);
            put(data, "current", account.optString("uid"));
            save();
        }
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        // The running application's files. On a device FirebaseInitProvider has set up the
        // default FirebaseApp before any app code runs; a Robolectric host runs no providers, so
        // the stand-in does not wait for it.
        Context context = null;
        try {
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException ignored) {
        }
        if (context == null) context = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new FirebaseAuth(context);
        }
        return instance;
    }

    @NonNull
    public static FirebaseAuth getInstance(@NonNull FirebaseApp app) {
        return getInstance();
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        String uid = data.optString("current");
        JSONObject account = uid.isEmpty() ? null : byUid(uid);
        return account == null ? null : new FirebaseUser(this, uid);
    }

    /** Called once on registration and on every sign-in or sign-out, on the main thread. */
    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        main.post(() -> { if (listeners.contains(listener)) listener.onAuthStateChanged(this); });
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    @NonNull
    public synchronized Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        // An empty e-mail or password gives a failed task here, ERROR_INVALID_EMAIL or a
        // weak-password or credential error, unlike Firebase, which throws
        // IllegalArgumentException before making any task; the same holds for
        // createUserWithEmailAndPassword and sendPasswordResetEmail.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) return Tasks.forException(invalidEmail());
        JSONObject account = find(email);
        if (account == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (!hash(password).equals(account.optString("password"))) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is incorrect, malformed or has expired."));
        }
        return signIn(account);
    }

    @NonNull
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) return Tasks.forException(invalidEmail());
        if (password.length() < 6) {
            return Tasks.forException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        if (find(email) != null) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        return signIn(addAccount(email, password, "", "password", false));
    }

    @NonNull
    public synchronized Task<Void> sendPasswordResetEmail(@NonNull String email) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) return Tasks.forException(invalidEmail());
        JSONObject account = find(email);
        if (account == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        mail(account, "PASSWORD_RESET");
        return Tasks.forResult(null);
    }

    /** Google credentials only: the ID token's e-mail names the account (made on first use). */
    @NonNull
    public synchronized Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        JSONObject claims;
        try {
            // Only the token's middle part is decoded: its signature, issuer, audience and expiry
            // and the credential's provider are never checked, unlike Firebase, whose servers
            // verify the token before signing in.
            String[] parts = credential.idToken.split("\\.");
            claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired."));
        }
        String email = claims.optString("email");
        JSONObject account = find(email);
        if (account == null) account = addAccount(email, null, claims.optString("name"), "google.com", true);
        put(account, "verified", true);
        if (account.optString("name").isEmpty()) put(account, "name", claims.optString("name"));
        return signIn(account);
    }

    public void signOut() {
        synchronized (this) {
            put(data, "current", "");
            save();
        }
        notifyListeners();
    }

    // ---- local account store ----

    private Task<AuthResult> signIn(JSONObject account) {
        // Every returned task is already complete, unlike Firebase, which completes it only after
        // a server round trip.
        put(data, "current", account.optString("uid"));
        save();
        notifyListeners();
        return Tasks.forResult(new AuthResult(new FirebaseUser(this, account.optString("uid"))));
    }

    void notifyListeners() {
        for (AuthStateListener l : listeners) main.post(() -> l.onAuthStateChanged(this));
    }

    synchronized JSONObject addAccount(String email, String password, String name, String provider, boolean verified) {
        JSONObject a = new JSONObject();
        put(a, "uid", UUID.randomUUID().toString().replace("-", "").substring(0, 28));
        put(a, "email", email.trim().toLowerCase());
        put(a, "password", password == null ? "" : hash(password));
        put(a, "name", name);
        put(a, "provider", provider);
        put(a, "verified", verified);
        data.optJSONArray("accounts").put(a);
        save();
        return a;
    }

    synchronized void mail(JSONObject account, String kind) {
        JSONObject m = new JSONObject();
        String code = UUID.randomUUID().toString();
        put(m, "to", account.optString("email"));
        put(m, "kind", kind);
        put(m, "link", "https://zolai-gpt.firebaseapp.com/__/auth/action?mode="
                + ("PASSWORD_RESET".equals(kind) ? "resetPassword" : "verifyEmail") + "&oobCode=" + code);
        put(m, "code", code);
        put(m, "uid", account.optString("uid"));
        data.optJSONArray("outbox").put(m);
        save();
    }

    @Nullable
    synchronized JSONObject find(String email) {
        JSONArray all = data.optJSONArray("accounts");
        for (int i = 0; i < all.length(); i++) {
            JSONObject a = all.optJSONObject(i);
            if (a.optString("email").equalsIgnoreCase(email.trim())) return a;
        }
        return null;
    }

    @Nullable
    synchronized JSONObject byUid(String uid) {
        JSONArray all = data.optJSONArray("accounts");
        for (int i = 0; i < all.length(); i++) {
            JSONObject a = all.optJSONObject(i);
            if (a.optString("uid").equals(uid)) return a;
        }
        return null;
    }

    synchronized void save() {
        try {
            java.nio.file.Files.write(file.toPath(), data.toString(1).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject load() {
        try {
            if (file.exists()) return new JSONObject(new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
        JSONObject d = new JSONObject();
        put(d, "accounts", new JSONArray());
        put(d, "outbox", new JSONArray());
        put(d, "current", "");
        return d;
    }

    static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hash(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static FirebaseAuthInvalidCredentialsException invalidEmail() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
    }
}
