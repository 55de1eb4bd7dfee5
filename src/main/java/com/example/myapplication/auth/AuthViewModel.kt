/*
 * Sign-in state of the app, on Firebase Auth. The status follows Firebase's auth-state listener:
 * no user → UNAUTHENTICATED, a user whose e-mail is not verified → NEEDS_VERIFICATION, else
 * AUTHENTICATED (Google accounts come verified). The e-mail sheet's fields, mode and messages live
 * in the same state; every action sets isLoading while it runs and ends with either an error or a
 * success message. Google sign-in goes through Credential Manager (Google ID token) and then
 * Firebase's Google credential. Created by the default ViewModel factory (Application argument).
 */
package com.example.myapplication.auth

import android.app.Application
import android.content.Context
import android.util.Patterns
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.R
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.UserProfileChangeRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/** Zolai GPT accounts are Gmail addresses. */
fun isGmailAddress(email: String): Boolean = email.trim().lowercase().endsWith("@gmail.com")

/**
 * One immutable snapshot of the sign-in screen; every change replaces it through copy(). The
 * status stays CHECKING until either the auth listener reports a user state or init finds that
 * Firebase is missing.
 */
data class AuthUiState(
    val status: AuthStatus = AuthStatus.CHECKING,
    val currentUser: FirebaseUser? = null,
    val mode: AuthMode = AuthMode.LOGIN,
    val email: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val displayName: String = "",
    val isPasswordVisible: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null,
    val successMessage: String? = null,
    val isSheetVisible: Boolean = false,
    val isAccountSheetVisible: Boolean = false,
) {
    // Derived only from status, so a signed-in user in NEEDS_VERIFICATION still counts as not
    // authenticated.
    val isAuthenticated: Boolean get() = status == AuthStatus.AUTHENTICATED
}

class AuthViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Only this class writes the mutable flow; the UI collects the read-only uiState view of it.
     */
    private val _uiState = MutableStateFlow(AuthUiState())
    val uiState: StateFlow<AuthUiState> = _uiState.asStateFlow()

    /** Null when Firebase could not start; the app then stays signed out. */
    private val auth: FirebaseAuth? = runCatching { FirebaseAuth.getInstance() }.getOrNull()

    /**
     * Each call recomputes status from the user that Firebase now reports and replaces only status
     * and currentUser, leaving the form fields and messages as they were.
     */
    private val listener = FirebaseAuth.AuthStateListener { a ->
        val user = a.currentUser
        _uiState.update { it.copy(status = statusOf(user), currentUser = user) }
    }

    /**
     * Without Firebase no listener would ever fire, so the status is set to UNAUTHENTICATED here
     * instead of staying CHECKING.
     */
    init {
        if (auth == null) _uiState.update { it.copy(status = AuthStatus.UNAUTHENTICATED) }
        else auth.addAuthStateListener(listener)
    }

    /**
     * Unregisters the listener so Firebase no longer calls back into a ViewModel that has been
     * cleared.
     */
    override fun onCleared() {
        auth?.removeAuthStateListener(listener)
    }

    /**
     * The null case comes first, so isEmailVerified is read only on a real user; for example, a
     * user whose e-mail is unverified maps to NEEDS_VERIFICATION.
     */
    private fun statusOf(user: FirebaseUser?) = when {
        user == null -> AuthStatus.UNAUTHENTICATED
        !user.isEmailVerified -> AuthStatus.NEEDS_VERIFICATION
        else -> AuthStatus.AUTHENTICATED
    }

    /**
     * These setters store raw input without checks; validation and trimming happen only in the
     * action methods below.
     */
    fun updateEmail(value: String) = _uiState.update { it.copy(email = value) }
    fun updatePassword(value: String) = _uiState.update { it.copy(password = value) }
    fun updateConfirmPassword(value: String) = _uiState.update { it.copy(confirmPassword = value) }
    fun updateDisplayName(value: String) = _uiState.update { it.copy(displayName = value) }
    fun togglePasswordVisibility() = _uiState.update { it.copy(isPasswordVisible = !it.isPasswordVisible) }
    fun setAuthMode(mode: AuthMode) = _uiState.update { it.copy(mode = mode) }
    fun clearMessages() = _uiState.update { it.copy(error = null, successMessage = null) }
    fun dismissSheet() = _uiState.update { it.copy(isSheetVisible = false, isAccountSheetVisible = false) }

    fun loginWithEmail() {
        val s = _uiState.value
        val email = s.email.trim()
        when {
            // The blank check comes before the format check, so empty fields get this message
            // rather than the invalid-address one.
            email.isBlank() || s.password.isBlank() -> fail("Enter your email and password.")
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> fail("Enter a valid email address.")
            else -> task { auth ->
                auth.signInWithEmailAndPassword(email, s.password).await()
                // Clears only the password fields; the status change comes from the auth listener,
                // and null means no success message.
                _uiState.update { it.copy(password = "", confirmPassword = "") }
                null
            }
        }
    }

    fun signUpWithEmail() {
        val s = _uiState.value
        val email = s.email.trim()
        when {
            s.displayName.isBlank() -> fail("Enter your name.")
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> fail("Enter a valid email address.")
            !isGmailAddress(email) -> fail("Please use a Gmail address (@gmail.com) to sign up.")
            // Counts characters as typed, so "abc12" (5) fails and "abc123" (6) passes.
            s.password.length < 6 -> fail("Password must be at least 6 characters.")
            s.password != s.confirmPassword -> fail("Passwords do not match.")
            else -> task { auth ->
                val user = auth.createUserWithEmailAndPassword(email, s.password).await().user
                    ?: error("Could not create the account.")
                // The account already exists once these steps run, so if either step throws, that
                // account remains and the caught error is shown.
                user.updateProfile(UserProfileChangeRequest.Builder().setDisplayName(s.displayName.trim()).build()).await()
                user.sendEmailVerification().await()
                _uiState.update { it.copy(password = "", confirmPassword = "") }
                "We sent a verification link to $email."
            }
        }
    }

    fun sendPasswordReset() {
        val email = _uiState.value.email.trim()
        // fail returns Unit, so this return ends the method before task starts.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) return fail("Enter a valid email address.")
        task { auth ->
            auth.sendPasswordResetEmail(email).await()
            "Password reset link sent to $email. Check your inbox."
        }
    }

    /** Google account picker (Credential Manager) → Google ID token → Firebase sign-in. */
    fun signInWithGoogle(context: Context) = task { auth ->
        val option = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(context.getString(R.string.default_web_client_id))
            .build()
        val request = GetCredentialRequest.Builder().addCredentialOption(option).build()
        // Suspends while the account picker is open; if the user backs out, the cancellation
        // exception is handled quietly in task.
        val credential = CredentialManager.create(context).getCredential(context, request).credential
        // Only a CustomCredential of the Google ID token type is accepted; error() throws
        // IllegalStateException, and its message becomes the shown error through messageOf's
        // fallback.
        if (credential !is CustomCredential || credential.type != GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            error("Google sign-in failed. Please try again.")
        }
        val google = GoogleIdTokenCredential.createFrom(credential.data)
        // A null access token is passed; Firebase signs in with the ID token alone.
        auth.signInWithCredential(GoogleAuthProvider.getCredential(google.idToken, null)).await()
        null
    }

    /** "Send the email again" on the verification screen. */
    fun resendVerification() = task { auth ->
        val user = auth.currentUser ?: error("You are signed out.")
        user.sendEmailVerification().await()
        "We sent a new link to ${user.email}."
    }

    /** "I've verified": reloads the user; verified → the app opens. */
    fun checkVerification() = task { auth ->
        val user = auth.currentUser ?: error("You are signed out.")
        // Reloading fetches the current verified flag, and the status is then written here
        // directly from the refreshed user rather than waiting for the listener.
        user.reload().await()
        _uiState.update { it.copy(status = statusOf(auth.currentUser), currentUser = auth.currentUser) }
        // Still unverified after the reload: the status has already become NEEDS_VERIFICATION, and
        // this message shows through the fallback branch.
        if (!user.isEmailVerified) error("Your email is not verified yet. Open the link we sent, then try again.")
        null
    }

    fun signOut() {
        auth?.signOut()
        // Replaces the whole state, so every field, message and sheet flag returns to its default.
        _uiState.value = AuthUiState(status = AuthStatus.UNAUTHENTICATED)
        // The Application context is used because the clearing coroutine may run on after the
        // calling screen is gone.
        val context = getApplication<Application>()
        viewModelScope.launch {
            // Forget the Google account choice, so the picker asks again next time.
            runCatching { CredentialManager.create(context).clearCredentialState(ClearCredentialStateRequest()) }
        }
    }

    /**
     * Also clears any success message and stops loading, so exactly one message is shown.
     */
    private fun fail(message: String) = _uiState.update { it.copy(error = message, successMessage = null, isLoading = false) }

    /** Runs [block] with loading shown; its result is the success message (null for none). */
    private fun task(block: suspend (FirebaseAuth) -> String?) {
        // With no Firebase, fails at once and launches no coroutine.
        val auth = auth ?: return fail("Sign-in is not available right now.")
        // Any earlier messages are cleared before the block starts, so stale text does not sit
        // beside the spinner.
        _uiState.update { it.copy(isLoading = true, error = null, successMessage = null) }
        viewModelScope.launch {
            try {
                val message = block(auth)
                _uiState.update { it.copy(isLoading = false, successMessage = message) }
            } catch (_: GetCredentialCancellationException) {
                _uiState.update { it.copy(isLoading = false) }
            } catch (_: NoCredentialException) {
                fail("No Google account on this device. Add one in Settings or use email.")
            } catch (e: Exception) {
                fail(messageOf(e))
            }
        }
    }

    /**
     * Maps Firebase exception types to fixed texts; an invalid-credentials error counts as a bad
     * address only when its code is ERROR_INVALID_EMAIL, and otherwise as a wrong password.
     */
    private fun messageOf(e: Exception): String = when (e) {
        is FirebaseAuthWeakPasswordException -> "Password must be at least 6 characters."
        is FirebaseAuthUserCollisionException -> "An account with this email already exists. Sign in instead."
        is FirebaseAuthInvalidUserException -> "No account found with this email."
        is FirebaseAuthInvalidCredentialsException ->
            if (e.errorCode == "ERROR_INVALID_EMAIL") "Enter a valid email address." else "Wrong email or password."
        else -> e.message ?: "Something went wrong. Please try again."
    }
}
