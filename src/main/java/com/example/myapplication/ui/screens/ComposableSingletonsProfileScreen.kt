/*
 * Defines fixed RowScope content lambdas for profile screen buttons: two plain text labels and a
 * sign-out body that lays out an icon, a gap and text in the enclosing row.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val manageSubscriptionLabel: @Composable RowScope.() -> Unit = {
    Text("Manage subscription")
}

val signInLabel: @Composable RowScope.() -> Unit = {
    Text("Sign In / Create Account")
}

/**
 * The icon's description is null because the "Sign out" text already labels the button. The 8dp
 * spacer separates the 18dp icon from that text.
 */
val signOutButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ExitToApp,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
    Spacer(Modifier.width(8.dp))
    Text("Sign out")
}
