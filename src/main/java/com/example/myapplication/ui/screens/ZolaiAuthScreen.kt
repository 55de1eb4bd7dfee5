/*
 * Renders the sign-in screen, which shows a login, sign-up or password-reset form depending on the
 * mode held in the view model's UI state. The composable collects that state and picks a title and
 * subtitle for the current mode. It passes the same state object, along with view-model callbacks,
 * to whichever form is shown. Edits and submissions go back into the view model, whose new state
 * recomposes the screen, and the mode changes only through setAuthMode. The layout is a centered,
 * scrolling column that is at least as tall as the visible area, so short content stays vertically
 * centered.
 */
package com.example.myapplication.ui.screens

import android.widget.Toast
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.auth.AuthMode
import com.example.myapplication.auth.AuthViewModel
import com.example.myapplication.brand.ZolaiLogo
import com.example.myapplication.ui.auth.ForgotPasswordContent
import com.example.myapplication.ui.auth.LoginContent
import com.example.myapplication.ui.auth.SignUpContent

@Composable
fun ZolaiAuthScreen(
    authViewModel: AuthViewModel,
    onAuthSuccess: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // collectAsState subscribes to uiState, and each new emission recomposes this function, so the
    // mode and form values used below always come from the latest state.
    val authState by authViewModel.uiState.collectAsState()
    // The context is used for the toast and is also handed to signInWithGoogle on each click.
    val context = LocalContext.current
    val colors = MaterialTheme.colorScheme

    // Keyed on context, so the lambda is rebuilt only when the context changes, and LoginContent
    // and SignUpContent share one instance across recompositions. It only shows a long toast and
    // never calls the view model.
    val onAppleSignInClick = remember(context) {
        {
            Toast.makeText(
                context,
                "Apple sign-in is not configured in this app. Please use Google or email.",
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    // The inset and keyboard paddings are applied before BoxWithConstraints measures its content,
    // so the maxHeight read below already excludes the system bars and the open keyboard.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background, RectangleShape)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding(),
    ) {
        // With a bounded parent the column's minimum height equals the visible height, so a 700dp
        // area gives a 700dp minimum and Arrangement.Center can center the logo and card within
        // it. Content taller than that scrolls instead. Dp.Infinity is used only when the parent
        // height is unbounded.
        val minContentHeight = if (constraints.hasBoundedHeight) {
            maxHeight
        } else {
            Dp.Infinity
        }

        // Order matters here. heightIn follows verticalScroll so the minimum applies to the
        // scrolled content rather than to the viewport. padding comes last, so the 28dp vertical
        // padding falls inside that minimum instead of adding to it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .heightIn(min = minContentHeight)
                .padding(horizontal = 20.dp, vertical = 28.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ZolaiLogo(size = 64.dp)

            Spacer(modifier = Modifier.height(20.dp))

            // This when has no else branch, so it is exhaustive over AuthMode. Adding a mode will
            // not compile until this, the subtitle and the content switch below all handle it.
            val title = when (authState.mode) {
                AuthMode.LOGIN -> "Welcome to ZOLAI GPT"
                AuthMode.SIGN_UP -> "Create your account"
                AuthMode.FORGOT_PASSWORD -> "Reset your password"
            }

            Text(
                text = title,
                color = colors.onBackground,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 34.sp,
            )

            Spacer(modifier = Modifier.height(8.dp))

            val subtitle = when (authState.mode) {
                AuthMode.LOGIN -> "Sign in to your workspace"
                AuthMode.SIGN_UP -> "Set up your ZOLAI GPT account"
                AuthMode.FORGOT_PASSWORD -> "Enter your email to request a reset link"
            }

            Text(
                text = subtitle,
                color = colors.onSurfaceVariant,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
            )

            Spacer(modifier = Modifier.height(28.dp))

            // widthIn(max = 480.dp) placed before fillMaxWidth caps the card on wide screens and
            // fills narrower ones. For example, a 360dp-wide screen minus 20dp of padding on each
            // side gives a 320dp card.
            Surface(
                modifier = Modifier
                    .widthIn(max = 480.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(24.dp),
                color = colors.surface,
                contentColor = colors.onSurface,
                tonalElevation = 0.dp,
                shadowElevation = 0.dp,
                border = BorderStroke(1.dp, colors.outlineVariant),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // AnimatedContent cross-fades whenever authState.mode changes. The form is
                    // chosen from the lambda's mode parameter, not from authState.mode, so the
                    // outgoing form keeps its own layout while it fades out, even though both
                    // forms read the same current authState.
                    AnimatedContent(
                        targetState = authState.mode,
                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                        label = "AuthMode",
                    ) { mode ->
                        when (mode) {
                            // Field edits are passed as method references. Submit actions are
                            // wrapped in lambdas because loginWithEmail takes no argument from the
                            // form and signInWithGoogle needs the context captured here.
                            AuthMode.LOGIN -> LoginContent(
                                state = authState,
                                onChangeEmail = authViewModel::updateEmail,
                                onChangePassword = authViewModel::updatePassword,
                                onTogglePasswordVisibility = authViewModel::togglePasswordVisibility,
                                onSubmitEmail = { authViewModel.loginWithEmail() },
                                onContinueGoogle = { authViewModel.signInWithGoogle(context) },
                                onContinueApple = onAppleSignInClick,
                                onForgotPassword = {
                                    authViewModel.setAuthMode(AuthMode.FORGOT_PASSWORD)
                                },
                                onSwitchToSignUp = {
                                    authViewModel.setAuthMode(AuthMode.SIGN_UP)
                                },
                            )

                            // The sign-up form reuses the email, password and visibility handlers
                            // from login and adds display-name and confirm-password updates. Its
                            // Google and Apple callbacks are the same ones the login form gets.
                            AuthMode.SIGN_UP -> SignUpContent(
                                state = authState,
                                onChangeName = authViewModel::updateDisplayName,
                                onChangeEmail = authViewModel::updateEmail,
                                onChangePassword = authViewModel::updatePassword,
                                onChangeConfirmPassword = authViewModel::updateConfirmPassword,
                                onTogglePasswordVisibility = authViewModel::togglePasswordVisibility,
                                onSubmitEmail = { authViewModel.signUpWithEmail() },
                                onContinueGoogle = { authViewModel.signInWithGoogle(context) },
                                onContinueApple = onAppleSignInClick,
                                onSwitchToLogin = {
                                    authViewModel.setAuthMode(AuthMode.LOGIN)
                                },
                            )

                            // sendPasswordReset is passed directly as a reference, so its
                            // signature has to match the onSendResetEmail parameter type. Going
                            // back to login goes through setAuthMode like every other mode switch.
                            AuthMode.FORGOT_PASSWORD -> ForgotPasswordContent(
                                state = authState,
                                onEmailChange = authViewModel::updateEmail,
                                onResetClick = authViewModel::sendPasswordReset,
                                onBackToLoginClick = {
                                    authViewModel.setAuthMode(AuthMode.LOGIN)
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}
