/*
 * Two composable content lambdas for the account sheet: a sign-out row and a close icon. The
 * sign-out lambda has a RowScope receiver, so it fits a Material button's content slot. Inside, it
 * nests its own Row so the icon and label stay vertically centered against each other.
 */
package com.example.myapplication.ui.auth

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
@Suppress("unused")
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
@Suppress("unused")
private val closeIconContent: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, "Close", tint = Color(0xFF6B7280))
}
