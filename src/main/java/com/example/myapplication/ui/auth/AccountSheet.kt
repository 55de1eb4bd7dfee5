/*
 * Two composable content lambdas for the account sheet: a sign-out row and a close icon. The
 * sign-out lambda has a RowScope receiver, so it fits a Material button's content slot. Inside, it
 * nests its own Row so the icon and label stay vertically centered against each other.
 */
package com.example.myapplication.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import com.example.myapplication.auth.AuthUiState

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Content of the sign-out button: icon and label in the error red.
private val signOutButtonContent: @Composable RowScope.() -> Unit = {
    Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        // The icon and the label below use the same hex tint so they read as one control; change
        // both together.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ExitToApp,
            contentDescription = "Sign out",
            modifier = Modifier.size(20.dp),
            tint = Color(0xFFDC2626),
        )
        // An 8 dp gap separates the 20 dp icon from the label.
        Spacer(Modifier.width(8.dp))
        // At 16 sp bold, the label carries the button's weight, and the icon stays secondary.
        Text(
            text = "Sign out",
            color = Color(0xFFDC2626),
            fontSize = 16.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
        )
    }
}

/**
 * This is a lone Icon with no click handling of its own, so tapping it needs a clickable parent
 * such as an IconButton. The "Close" string is what screen readers announce.
 */
private val closeIconContent: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, "Close", tint = Color(0xFF6B7280))
}

/**
 * Account actions for a signed-in user: who is signed in, then profile, password, plans, privacy
 * and settings rows, and sign out.
 */
@Composable
fun AccountSheet(
    state: AuthUiState,
    onLogout: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    onChangePassword: () -> Unit,
    onManageProfile: () -> Unit,
    onMyPlans: () -> Unit,
    onPrivacy: () -> Unit,
    onSettings: () -> Unit
) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(state.currentUser?.displayName ?: state.displayName.ifBlank { "Account" }, fontSize = 20.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
                Text(state.currentUser?.email ?: state.email, fontSize = 14.sp, color = Color(0xFF6B7280))
            }
            IconButton(onClick = onClose, content = closeIconContent)
        }
        Spacer(Modifier.height(8.dp))
        listOf(
            "Manage profile" to onManageProfile,
            "Change password" to onChangePassword,
            "My plans" to onMyPlans,
            "Privacy" to onPrivacy,
            "Settings" to onSettings
        ).forEach { (label, action) ->
            TextButton(onClick = action, modifier = Modifier.fillMaxWidth()) {
                Text(label, modifier = Modifier.fillMaxWidth(), fontSize = 16.sp)
            }
        }
        Spacer(Modifier.height(8.dp))
        TextButton(onClick = onLogout, modifier = Modifier.fillMaxWidth(), content = signOutButtonContent)
    }
}
