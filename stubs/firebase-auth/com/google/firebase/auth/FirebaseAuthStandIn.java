/*
 * Not part of Firebase: the outside world of the FirebaseAuth stand-in, for the launcher and
 * tests. It reads the mails the stand-in "sent" and opens their links the way a user does in a
 * mail app (a verification link marks the e-mail verified, a reset link sets a new password).
 */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FirebaseAuthStandIn {
    private FirebaseAuthStandIn() {
    }

    /** The link of the newest mail of [kind] ("VERIFY_EMAIL" or "PASSWORD_RESET") sent to [email]. */
    @Nullable
    public static String lastLink(String email, String kind) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        synchronized (auth) {
            JSONArray out = auth.data.optJSONArray("outbox");
            for (int i = out.length() - 1; i >= 0; i--) {
                JSONObject m = out.optJSONObject(i);
                if (m.optString("to").equalsIgnoreCase(email) && m.optString("kind").equals(kind)) return m.optString("link");
            }
            return null;
        }
    }

    /** Opens a mailed link; [newPassword] is what the user types on a reset page. */
    public static boolean openLink(String link, @Nullable String newPassword) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        synchronized (auth) {
            JSONArray out = auth.data.optJSONArray("outbox");
            for (int i = 0; i < out.length(); i++) {
                JSONObject m = out.optJSONObject(i);
                if (!m.optString("link").equals(link)) continue;
                JSONObject account = auth.byUid(m.optString("uid"));
                if (account == null) return false;
                if (m.optString("kind").equals("VERIFY_EMAIL")) FirebaseAuth.put(account, "verified", true);
                else if (newPassword != null) FirebaseAuth.put(account, "password", FirebaseAuth.hash(newPassword));
                auth.save();
                return true;
            }
            return false;
        }
    }
}
