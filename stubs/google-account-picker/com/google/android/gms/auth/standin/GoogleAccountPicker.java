/*
 * Stand-in for Google's account picker behind Credential Manager (the Play services credential
 * provider, which needs Google Play services and Google's sign-in servers). The manifest names it
 * as the Credential Manager provider, as the Play services library does with its own. It answers
 * a GetGoogleIdOption with the device's first Google account (AccountManager, type "com.google"):
 * a GoogleIdTokenCredential whose ID token is an unsigned JWT with the account's e-mail and name,
 * which the FirebaseAuth stand-in accepts. No Google account on the device: NoCredentialException.
 */
package com.google.android.gms.auth.standin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.CancellationSignal;
import android.util.Base64;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

public final class GoogleAccountPicker implements CredentialProvider {
    private final Context context;

    public GoogleAccountPicker(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancel,
                                Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        // No chooser is shown and the CancellationSignal is ignored: the first Google account
        // answers, unlike Play services, which lets the user pick one.
        GetGoogleIdOption option = null;
        for (CredentialOption o : request.getCredentialOptions()) {
            if (o instanceof GetGoogleIdOption) option = (GetGoogleIdOption) o;
        }
        Account[] accounts = AccountManager.get(this.context).getAccountsByType("com.google");
        if (option == null || accounts.length == 0) {
            executor.execute(() -> callback.onError(new NoCredentialException("No credentials available")));
            return;
        }
        String email = accounts[0].name;
        // The display name is the e-mail's local part, not the account's profile name.
        String name = email.substring(0, Math.max(0, email.indexOf('@')));
        JSONObject claims = new JSONObject();
        try {
            long now = System.currentTimeMillis() / 1000;
            claims.put("iss", "https://accounts.google.com");
            claims.put("aud", option.getServerClientId());
            // The subject is a hash of the e-mail, not Google's account ID, and the option's nonce
            // is not added to the claims.
            claims.put("sub", Integer.toHexString(email.toLowerCase().hashCode()));
            claims.put("email", email);
            claims.put("email_verified", true);
            claims.put("name", name);
            claims.put("iat", now);
            claims.put("exp", now + 3600);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String token = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(claims.toString()) + ".";
        GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                .setId(email).setIdToken(token).setDisplayName(name).build();
        executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancel,
                                   Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Not supported")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancel,
                                  Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        // Clearing only reports success, because this provider keeps no sign-in state.
        executor.execute(() -> callback.onResult(null));
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
