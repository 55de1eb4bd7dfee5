/*
 * Shows one of two modal bottom sheets, chosen by flags in the view model's collected UI state: an
 * authentication sheet whose form follows `state.mode`, or an account-actions sheet. All input is
 * forwarded straight to `AuthViewModel` methods, and the rendered content only reflects the state
 * that comes back. Every way of closing calls `viewModel.dismissSheet()` and then the caller's
 * `onDismissRequest`, so the view model's visibility flag and the host are both told. Account
 * actions that leave the sheet close it first and then pass a route string to `onNavigate`.
 */
package com.example.myapplication.ui.auth

import android.widget.Toast
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.example.myapplication.auth.AuthMode
import com.example.myapplication.auth.AuthViewModel

/**
 * `onNavigate` defaults to a no-op, so if the caller omits it, the profile, plans, privacy and
 * settings buttons only close the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthBottomSheet(
    viewModel: AuthViewModel,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    onNavigate: (route: String) -> Unit = {}
) {
    // `collectAsState` recomposes this function on every emission of `uiState`, and both sheets
    // read this same snapshot.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // A single sheet state serves both sheets; `skipPartiallyExpanded = true` makes the sheet open
    // fully expanded instead of stopping at a half-height position.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The auth sheet is checked first, so if both visibility flags are true only the auth sheet is
    // shown.
    if (state.isSheetVisible) {
        // The sheet's height is capped at 92% of the available height, and the scrim is
        // translucent black so the screen behind stays dimly visible.
        ModalBottomSheet(
            onDismissRequest = {
                viewModel.dismissSheet()
                onDismissRequest()
            },
            modifier = modifier.fillMaxHeight(0.92f),
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
            containerColor = Color(0xFFFFFFFF),
            scrimColor = Color(0x99000000),
            dragHandle = { BottomSheetDefaults.DragHandle() }
        ) {
            // The close button and the scrolling form are placed in the same `Box`, with the
            // button aligned to the top-end corner.
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // The close button follows the same two-step dismissal as a swipe or a scrim tap,
                // so the view model flag never stays set after the sheet is gone.
                IconButton(onClick = {
                    viewModel.dismissSheet()
                    onDismissRequest()
                }, modifier = Modifier.align(Alignment.TopEnd).padding(end = 12.dp)) {
                    // The content description gives screen readers a label for the icon-only
                    // button.
                    Icon(Icons.Default.Close, contentDescription = "Close")
                }

                // The scroll state is remembered inside the sheet content, so a form taller than
                // the sheet can scroll within it.
                val scrollState = rememberScrollState()
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 8.dp)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Top spacing below the drag handle and close button, before the animated
                    // form.
                    Spacer(Modifier.height(8.dp))
                    // The transition is keyed on `state.mode`: changing the mode fades the old
                    // form out while the new one fades in. Both forms receive the current `state`
                    // during the fade.
                    AnimatedContent(
                        targetState = state.mode,
                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                        label = "AuthModeTransition"
                    ) { mode ->
                        when (mode) {
                            // The Google callback passes the composition's `context` to the view
                            // model. The Apple callback never calls the view model and only shows
                            // a long toast.
                            AuthMode.LOGIN -> LoginContent(
                                state = state,
                                onChangeEmail = viewModel::updateEmail,
                                onChangePassword = viewModel::updatePassword,
                                onTogglePasswordVisibility = viewModel::togglePasswordVisibility,
                                onSubmitEmail = viewModel::loginWithEmail,
                                onContinueGoogle = { viewModel.signInWithGoogle(context) },
                                onContinueApple = {
                                    Toast.makeText(
                                        context,
                                        "Apple Sign-In is only supported on iOS devices. Please use Google or Email sign-in on Android.",
                                        Toast.LENGTH_LONG
                                    ).show()
                                },
                                onForgotPassword = { viewModel.setAuthMode(AuthMode.FORGOT_PASSWORD) },
                                onSwitchToSignUp = { viewModel.setAuthMode(AuthMode.SIGN_UP) }
                            )

                            // Sign-up uses the same `updateEmail` and `updatePassword` methods as
                            // login, so text typed in one mode is still present after switching to
                            // the other.
                            AuthMode.SIGN_UP -> SignUpContent(
                                state = state,
                                onChangeName = viewModel::updateDisplayName,
                                onChangeEmail = viewModel::updateEmail,
                                onChangePassword = viewModel::updatePassword,
                                onChangeConfirmPassword = viewModel::updateConfirmPassword,
                                onTogglePasswordVisibility = viewModel::togglePasswordVisibility,
                                onSubmitEmail = viewModel::signUpWithEmail,
                                onContinueGoogle = { viewModel.signInWithGoogle(context) },
                                onContinueApple = { Toast.makeText(context, "Apple Sign-In is only supported on iOS devices. Please use Google or Email sign-in on Android.", Toast.LENGTH_LONG).show() },
                                onSwitchToLogin = { viewModel.setAuthMode(AuthMode.LOGIN) }
                            )

                            // The `onSwitchToSignUp` callback here sets the mode to `LOGIN`, so
                            // leaving the reset form goes back to the login form.
                            AuthMode.FORGOT_PASSWORD -> ForgotPasswordContent(
                                state = state,
                                onEmailChange = viewModel::updateEmail,
                                onResetClick = viewModel::sendPasswordReset,
                                onBackToLoginClick = { viewModel.setAuthMode(AuthMode.LOGIN) }
                            )
                        }
                    }
                    // Bottom spacing so the last control isn't flush with the sheet's lower edge
                    // when scrolled to the end.
                    Spacer(Modifier.height(28.dp))
                }
            }
        }
    } else if (state.isAccountSheetVisible) {
        // Account actions sheet with background dimming
        ModalBottomSheet(
            onDismissRequest = {
                viewModel.dismissSheet()
                onDismissRequest()
            },
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
            containerColor = Color(0xFFFFFFFF),
            scrimColor = Color(0x99000000),
            dragHandle = { BottomSheetDefaults.DragHandle() }
        ) {
            // Logout runs `signOut()` before dismissing. Both change-password and manage-profile
            // go to the "profile" route, and each navigating action closes the sheet before
            // calling `onNavigate`.
            AccountSheet(
                state = state,
                onLogout = { viewModel.signOut(); viewModel.dismissSheet(); onDismissRequest() },
                onClose = { viewModel.dismissSheet(); onDismissRequest() },
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                onChangePassword = { viewModel.dismissSheet(); onDismissRequest(); onNavigate("profile") },
                onManageProfile = { viewModel.dismissSheet(); onDismissRequest(); onNavigate("profile") },
                onMyPlans = { viewModel.dismissSheet(); onDismissRequest(); onNavigate("subscription") },
                onPrivacy = { viewModel.dismissSheet(); onDismissRequest(); onNavigate("privacy") },
                onSettings = { viewModel.dismissSheet(); onDismissRequest(); onNavigate("settings") }
            )
        }
    }
}
