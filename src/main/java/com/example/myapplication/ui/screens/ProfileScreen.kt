/*
 * Renders the profile and account screen: a fixed header with a drawer button above a scrolling
 * stack of three cards showing the account, AI credits and subscription plan. Sign-in state comes
 * from authState and billing figures from billingManager, falling back to a default
 * SubscriptionState when no manager is passed. Every action is handed back to the caller through
 * the onSignIn, onSignOut, onOpenDrawer and onNavigate callbacks, so the screen holds no
 * navigation or auth logic. Each card shares its shape, border and spacing through ProfilePanel,
 * and its titles through ProfileHeading.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.auth.AuthUiState
import com.example.myapplication.data.billing.BillingManager
import com.example.myapplication.data.billing.SubscriptionState
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.ui.theme.premiumGlassBorder

@Composable
fun ProfileScreen(
    onNavigate: (String) -> Unit,
    onOpenDrawer: () -> Unit,
    modifier: Modifier = Modifier,
    settings: UserSettings = UserSettings(),
    authState: AuthUiState = AuthUiState(),
    onSignIn: () -> Unit = {},
    onSignOut: () -> Unit = {},
    billingManager: BillingManager? = null
) {
    val c = MaterialTheme.colorScheme
    // Used when no billing manager is available
    val fallbackSubscriptionState = remember { mutableStateOf(SubscriptionState()) }
    // Both branches yield a State of SubscriptionState, which lets one by-delegate serve either
    // case; with a manager, each new emission from its subscriptionState triggers recomposition.
    val subscriptionState by (billingManager?.subscriptionState?.collectAsState() ?: fallbackSubscriptionState)
    val firebaseUser = authState.currentUser
    // Both conditions must hold: an authenticated flag with a null currentUser still renders as a
    // guest.
    val hasAccount = authState.isAuthenticated && firebaseUser != null
    // The fallback chain takes the first non-blank source: the user's own displayName, then
    // authState.displayName, then the part of the email before '@', then "User". For example, with
    // both names blank and an email of the form name@host, the card shows "name". An email without
    // '@' is returned whole by substringBefore.
    val displayName = when {
        hasAccount -> firebaseUser?.displayName?.takeIf { it.isNotBlank() }
            ?: authState.displayName.takeIf { it.isNotBlank() }
            ?: firebaseUser?.email?.substringBefore('@')
            ?: "User"
        else -> "Guest User"
    }
    // The subtitle shows the email when there is one; a signed-in user without an email sees
    // "Signed in".
    val accountSubtitle = when {
        hasAccount -> firebaseUser?.email ?: "Signed in"
        else -> "Not signed in"
    }

    Column(
        modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .statusBarsPadding()
    ) {
        // Header
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onOpenDrawer) { Icon(Icons.Default.Menu, "Open menu", tint = c.onBackground) }
            Column(Modifier.weight(1f)) {
                Text("Profile & Account", color = c.onBackground, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
                Text("Your account. Your preferences.", color = c.onSurfaceVariant, fontSize = 12.sp)
            }
        }

        // weight(1f) gives this column only the height left under the header, which keeps the
        // header pinned and gives verticalScroll a bounded viewport. Because padding comes after
        // verticalScroll, the insets sit inside the scrolled content and move with it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Account card
            ProfilePanel {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Surface(
                        modifier = Modifier.size(56.dp),
                        shape = CircleShape,
                        color = c.surfaceVariant
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            Icon(
                                Icons.Default.Person,
                                null,
                                tint = c.onSurfaceVariant,
                                modifier = Modifier.size(28.dp)
                            )
                        }
                    }
                    Spacer(Modifier.width(14.dp))
                    // The weight lets the name and subtitle take the row width left after the 56dp
                    // avatar and the spacer, so long names wrap instead of pushing the row wider.
                    Column(Modifier.weight(1f)) {
                        Text(
                            displayName,
                            color = c.onSurface,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 25.sp
                        )
                        Text(accountSubtitle, color = c.onSurfaceVariant, fontSize = 12.sp, lineHeight = 18.sp)
                    }
                }
                // The badge uses the same hasAccount test as the name, subtitle and button below,
                // so all four always agree on the sign-in state.
                Surface(shape = RoundedCornerShape(8.dp), color = c.surfaceVariant) {
                    Text(
                        if (hasAccount) "SIGNED IN" else "GUEST",
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                        color = c.onSurfaceVariant,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                // Exactly one full-width button is shown, each at least 48dp tall. Signing out or
                // in only calls the caller's callback; the card changes only once authState
                // changes.
                if (hasAccount) {
                    OutlinedButton(
                        onClick = onSignOut,
                        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                        shape = RoundedCornerShape(14.dp)
                    ) {
                        Text("Sign Out")
                    }
                } else {
                    Button(
                        onClick = onSignIn,
                        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                        shape = RoundedCornerShape(14.dp)
                    ) {
                        Text("Sign In with Google")
                    }
                }
            }

            // AI Credits
            ProfilePanel {
                ProfileHeading("AI Credits")
                // With no billing manager these figures come from a default-constructed
                // SubscriptionState.
                Text(
                    subscriptionState.creditsRemaining.toString(),
                    color = c.onSurface,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    "Monthly usage: ${subscriptionState.monthlyUsageCredits}",
                    color = c.onSurfaceVariant,
                    fontSize = 13.sp,
                    lineHeight = 22.sp
                )
            }

            // Subscriptions / plans
            ProfilePanel {
                ProfileHeading("Subscriptions")
                // currentPlanId is shown unchanged with " plan" appended, so the wording depends
                // on the id values the billing layer emits.
                Text(
                    "${subscriptionState.currentPlanId} plan",
                    color = c.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 22.sp
                )
                // Only isVerifiedActive picks the line; any other state, including a plan id that
                // is set without verification, shows the free or no-active-subscription text.
                Text(
                    if (subscriptionState.isVerifiedActive) "Verified through Google Play" else "Free account or no active paid subscription",
                    color = c.onSurfaceVariant,
                    fontSize = 13.sp,
                    lineHeight = 22.sp
                )
                // The literal "subscription" is passed unchanged to onNavigate, so it must match a
                // route the caller handles.
                Button(
                    onClick = { onNavigate("subscription") },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                    shape = RoundedCornerShape(14.dp)
                ) {
                    Text("Subscriptions")
                }
            }
        }
    }
}

/**
 * Wraps each card's content in a full-width surface with a 24dp corner, the surface colours, no
 * tonal elevation and the premiumGlassBorder outline. The caller's lambda runs inside a padded
 * Column with a ColumnScope receiver, so its children stack with 16dp gaps, the same spacing the
 * outer scroll column puts between cards.
 */
@Composable
private fun ProfilePanel(content: @Composable ColumnScope.() -> Unit) {
    val c = MaterialTheme.colorScheme
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        color = c.surface,
        contentColor = c.onSurface,
        tonalElevation = 0.dp,
        border = premiumGlassBorder()
    ) {
        Column(
            Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = content
        )
    }
}

/**
 * Draws a card title at 18sp SemiBold in onSurface, the same size and weight as the account name,
 * so headings match across cards.
 */
@Composable
private fun ProfileHeading(text: String) {
    val c = MaterialTheme.colorScheme
    Text(text, color = c.onSurface, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
}
