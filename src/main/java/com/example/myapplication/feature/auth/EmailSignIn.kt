/*
 * Renders a full-screen email sign-in and sign-up sheet whose content is driven entirely by
 * AuthViewModel's uiState, plus one local step counter for the sign-up sub-steps. The view model's
 * mode chooses the content. Within SIGN_UP, step 0 is the name, step 1 the email and any higher
 * value the password. The Continue button's enabled rule and its action are derived from the same
 * mode and step pair. Every mode switch runs clearMessages, then setAuthMode, then resets step to
 * 0, so old messages and sub-step positions never carry over. Heading and Link are the private
 * building blocks for each step's content.
 */
package com.example.myapplication.feature.auth

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.myapplication.auth.AuthMode
import com.example.myapplication.auth.AuthViewModel
import com.example.myapplication.brand.accentText
import com.example.myapplication.feature.shell.IconAction

/**
 * Walkthrough for "Continue with Email": Login is a single step, sign-up walks
 * Name → Email → Password (→ confirm). Forgot-password sends the reset link.
 * Messages surface via AuthUiState. Back steps within sign-up, then falls back
 * to Login, then closes.
 * Layout: compact top bar (Back / Close), scrollable step content, bottom
 * "white" Continue pill.
 */
@Composable
fun EmailSignIn(auth: AuthViewModel, onClose: () -> Unit) {
    // Each emission from uiState triggers recomposition, and every field, message and loading flag
    // below is read from this snapshot.
    val state by auth.uiState.collectAsState()
    // Saved with rememberSaveable so the sign-up position survives recreation; it is only read
    // while mode is SIGN_UP.
    var step by rememberSaveable { mutableIntStateOf(0) } // sign-up sub-step

    // Unwinds one level per call. From SIGN_UP at step 2 it goes to 1, then 0, then to LOGIN with
    // step reset. FORGOT_PASSWORD goes straight to LOGIN, and on LOGIN it closes the sheet.
    fun back() = when {
        // The step > 0 guard keeps step from going negative; at step 0 control falls through to
        // the switch to LOGIN.
        state.mode == AuthMode.SIGN_UP && step > 0 -> step-- // within sign-up
        state.mode != AuthMode.LOGIN -> { auth.clearMessages(); auth.setAuthMode(AuthMode.LOGIN); step = 0 }
        else -> onClose() // on Login → close
    }

    // System back mirrors back(): in-step, then Login, then close.
    BackHandler { back() }

    // Middle stop of the sheet's vertical gradient, between a lighter top colour and a darker
    // bottom colour.
    val container = Color(0xFF2A0E08)

    // Clip comes before background so the gradient takes the rounded top corners. The empty tap
    // detector consumes taps on the sheet so they do not reach anything beneath it. The imePadding
    // comes after it, so the content and the Continue pill rise above the keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(top = 24.dp)
            .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xFF5A2418), container, Color(0xFF120806)),
                ),
            )
            // Swallow taps on the sheet background
            .pointerInput(Unit) { detectTapGestures(onTap = { }) }
            .imePadding()
            .navigationBarsPadding()
            .padding(horizontal = 24.dp),
    ) {
        // Grab handle
        Box(
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 10.dp)
                .height(5.dp)
                .fillMaxWidth(0.12f)
                .clip(RoundedCornerShape(3.dp))
                .background(Color(0x55FFFFFF)),
        )
        // ── Top bar: Back · Close ──
        Row(
            Modifier.fillMaxWidth().padding(top = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shares back() with the system BackHandler, so both unwind in the same order.
            IconAction(Icons.AutoMirrored.Rounded.ArrowBack, "Back", onClick = { back() }, tint = OnDusk)
            Spacer(Modifier.weight(1f))
            // Close skips the step and mode unwinding and calls onClose directly.
            IconAction(Icons.Rounded.Close, "Close", onClick = onClose, tint = OnDusk)
        }

        // The key joins the mode name and step, for example "SIGN_UP1". A change to either value
        // starts a crossfade, while the content inside reads state directly.
        AnimatedContent(
            targetState = state.mode.name + step,
            modifier = Modifier.weight(1f),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "step",
        ) { _ ->
            // Scrollable step content
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start,
            ) {
                // Fields are bound through view-model method references, so every keystroke goes
                // to the view model and comes back through state.
                when (state.mode) {
                    AuthMode.LOGIN -> {
                        Heading("Sign in with *email*", "Welcome back. Use the email you signed up with.")
                        DuskField(state.email, auth::updateEmail, "Email", KeyboardType.Email)
                        // ImeAction.Done on the last field of the step; the Email field above
                        // keeps the default action.
                        DuskField(state.password, auth::updatePassword, "Password", KeyboardType.Password, secure = true, revealed = state.isPasswordVisible, imeAction = ImeAction.Done)
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Flips the shared isPasswordVisible flag, which also controls both
                            // sign-up password fields.
                            Link(if (state.isPasswordVisible) "Hide password" else "Show password") { auth.togglePasswordVisibility() }
                            Spacer(Modifier.weight(1f))
                            // Messages are cleared before the switch so a login error does not
                            // appear on the reset screen.
                            Link("Forgot password?") { auth.clearMessages(); auth.setAuthMode(AuthMode.FORGOT_PASSWORD) }
                        }
                    }
                    // Any step of 2 or more falls into the else branch, which Continue uses as the
                    // final, submitting step.
                    AuthMode.SIGN_UP -> when (step) {
                        0 -> {
                            Heading("What's your *name*", "This is how Zolai GPT will greet you.")
                            DuskField(state.displayName, auth::updateDisplayName, "Your name", imeAction = ImeAction.Done)
                        }
                        1 -> {
                            Heading("Your *email*", "You will sign in with it.")
                            DuskField(state.email, auth::updateEmail, "Email", KeyboardType.Email, imeAction = ImeAction.Done)
                        }
                        else -> {
                            Heading("Create a *password*", "At least 6 characters.")
                            // Both password fields follow the same visibility flag, so one link
                            // reveals or hides them together.
                            DuskField(state.password, auth::updatePassword, "Password", KeyboardType.Password, secure = true, revealed = state.isPasswordVisible)
                            DuskField(state.confirmPassword, auth::updateConfirmPassword, "Repeat password", KeyboardType.Password, secure = true, revealed = state.isPasswordVisible, imeAction = ImeAction.Done)
                            Link(if (state.isPasswordVisible) "Hide password" else "Show password") { auth.togglePasswordVisibility() }
                        }
                    }
                    AuthMode.FORGOT_PASSWORD -> {
                        Heading("Reset your *password*", "We'll email you a link to choose a new one.")
                        DuskField(state.email, auth::updateEmail, "Email", KeyboardType.Email, imeAction = ImeAction.Done)
                    }
                }

                // Error and success text appear under whatever step is showing, and both can be
                // visible at once.
                state.error?.let { Text(it, color = Color(0xFFFFB4A8), style = MaterialTheme.typography.bodySmall) }
                state.successMessage?.let { Text(it, color = Color(0xFFB8F5C8), style = MaterialTheme.typography.bodySmall) }
            }
        }

        // ── Primary: white Continue pill ──
        val enabled = when (state.mode) {
            // LOGIN only requires non-blank input here; whether the credentials are valid is left
            // to loginWithEmail.
            AuthMode.LOGIN -> state.email.isNotBlank() && state.password.isNotBlank()
            AuthMode.SIGN_UP -> when (step) {
                0 -> state.displayName.isNotBlank()
                // Example: a password of "abc12" has 5 characters and stays disabled, while
                // "abc123" with a matching repeat enables Continue.
                1 -> state.email.isNotBlank()
                else -> state.password.length >= 6 && state.password == state.confirmPassword
            }
            // Only the email is required to request a reset link.
            AuthMode.FORGOT_PASSWORD -> state.email.isNotBlank()
        }
        // WhitePill receives enabled and loading; the onClick below does not check enabled itself.
        WhitePill(
            label = "Continue",
            enabled = enabled,
            loading = state.isLoading,
            onClick = {
                when (state.mode) {
                    AuthMode.LOGIN -> auth.loginWithEmail()
                    // Steps 0 and 1 only move forward locally. Only the password step calls
                    // signUpWithEmail, which sends the name, email and password already held in
                    // the view model's state.
                    AuthMode.SIGN_UP -> if (step < 2) step++ else auth.signUpWithEmail()
                    AuthMode.FORGOT_PASSWORD -> auth.sendPasswordReset()
                }
            },
        )
        // The sign-up entry point is shown only on Login. Its click resets step to 0 so a new
        // sign-up always starts at the name.
        if (state.mode == AuthMode.LOGIN) {
            Text(
                text = accentText("New here? *Create an account*"),
                style = MaterialTheme.typography.bodyMedium,
                color = OnDusk,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 14.dp)
                    .clickable { auth.clearMessages(); auth.setAuthMode(AuthMode.SIGN_UP); step = 0 },
            )
        } else {
            // Keeps a bottom gap under the pill in modes that have no sign-up link.
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Centred title block. The headline passes through accentText, while the subtitle is plain text in
 * the muted colour.
 */
@Composable
private fun Heading(headline: String, subtitle: String) {
    Column(Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(accentText(headline), style = MaterialTheme.typography.headlineMedium, color = OnDusk, textAlign = TextAlign.Center)
        Text(subtitle, modifier = Modifier.padding(top = 6.dp), color = OnDuskMuted, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
    }
}

/**
 * Clip comes before clickable so the ripple stays inside the rounded shape. Padding after
 * clickable enlarges the touch area around the text.
 */
@Composable
private fun Link(text: String, onClick: () -> Unit) {
    Text(
        text,
        modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable(onClick = onClick).padding(8.dp),
        style = MaterialTheme.typography.labelLarge,
        color = OnDusk,
    )
}
