/*
 * Holds prebuilt labels and icons for the copy and edit actions on a message. Each label and each
 * icon is a separate lambda, so a menu item can take them in distinct slots.
 */
package com.example.myapplication.ui.screens.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Shared composable lambdas of the message item menu. */
object `ComposableSingletons$MessageItemKt` {
    internal val `lambda$2143818740`: @Composable () -> Unit = {
        Text("Copy Text")
    }

    /**
     * A null content description marks this icon and the Edit icon as decorative, so screen
     * readers skip them.
     */
    internal val `lambda$-1485413513`: @Composable () -> Unit = {
        Icon(Icons.Default.ContentCopy, contentDescription = null)
    }

    internal val `lambda$-1788345301`: @Composable () -> Unit = {
        Text("Edit Message")
    }

    internal val `lambda$-1967096082`: @Composable () -> Unit = {
        Icon(Icons.Default.Edit, contentDescription = null)
    }
}
