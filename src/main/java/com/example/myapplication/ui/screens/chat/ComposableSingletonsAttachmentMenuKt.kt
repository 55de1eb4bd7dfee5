/*
 * Holds one prebuilt composable lambda that draws a Close icon, labelled for screen readers as
 * closing the menu.
 */
package com.example.myapplication.ui.screens.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Shared composable lambdas of the attachment menu. */
object `ComposableSingletons$AttachmentMenuKt` {
    internal val `lambda$-602023594`: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, contentDescription = "Close menu")
    }
}
