/*
 * Shown while the signed-in e-mail account is not verified yet: where the link went, "I've
 * verified" (reloads the user; verified opens the app), "Send the email again" and "Use another
 * account" (signs out, back to the welcome screen). Messages come from AuthViewModel's state.
 */
package com.example.myapplication.feature.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.myapplication.auth.AuthViewModel
import com.example.myapplication.brand.ZolaiLogo
import com.example.myapplication.brand.tr

@Composable
fun VerifyEmailScreen(auth: AuthViewModel) {
    // collectAsState recomposes the screen whenever uiState emits, so the spinner, the address and
    // both message lines follow the view model without any local state.
    val state by auth.uiState.collectAsState()
    Column(
        Modifier
            .fillMaxSize()
            .background(Dusk)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // This weighted spacer and the one after the messages share the free height equally. That
        // keeps the logo and text centred in the space above the buttons, whatever the screen
        // height.
        Spacer(Modifier.weight(1f))
        ZolaiLogo(56.dp)
        Text(tr("Check your inbox"), style = MaterialTheme.typography.headlineMedium, color = OnDusk, textAlign = TextAlign.Center)
        // The address uses the signed-in user's email. If currentUser or its email is null, it
        // falls back to state.email, so the line always has an address to show when either is set.
        Text(
            tr("We sent a link to") + " " + (state.currentUser?.email ?: state.email),
            style = MaterialTheme.typography.bodyLarge,
            color = OnDusk,
            textAlign = TextAlign.Center,
        )
        Text(
            tr("Open it to verify your account, then come back."),
            style = MaterialTheme.typography.bodyMedium,
            color = OnDuskMuted,
            textAlign = TextAlign.Center,
        )
        // The error and the success message are checked separately, so both lines can show at once
        // if the state holds both.
        state.error?.let { Text(it, color = Color(0xFFFFB4A8), style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center) }
        state.successMessage?.let { Text(it, color = Color(0xFFB8F5C8), style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center) }
        Spacer(Modifier.weight(1f))
        // Only this button follows state.isLoading. The resend button and the sign-out link stay
        // tappable while a check is running.
        WhitePill(tr("I've verified"), onClick = { auth.checkVerification() }, loading = state.isLoading)
        DarkPill(tr("Send the email again"), onClick = { auth.resendVerification() })
        // clip comes before clickable, so the press ripple keeps the 8 dp rounded corners. padding
        // comes after clickable, so the 12 dp margin is part of the touch area.
        Text(
            tr("Use another account"),
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable { auth.signOut() }
                .padding(12.dp),
            style = MaterialTheme.typography.labelLarge,
            color = OnDusk,
        )
        // This 8 dp gap keeps the sign-out link off the navigation bar inset that the column
        // already pads for.
        Spacer(Modifier.height(8.dp))
    }
}
