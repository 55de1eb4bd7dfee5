/*
 * Holds one prebuilt composable lambda that draws a Close icon, labelled for screen readers as
 * closing voice mode.
 */
package com.example.myapplication.ui.screens.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Shared composable lambdas of the voice conversation sheet. */
object `ComposableSingletons$VoiceConversationSheetKt` {
    internal val `lambda$-1927057549`: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, contentDescription = "Close voice mode")
    }
}
