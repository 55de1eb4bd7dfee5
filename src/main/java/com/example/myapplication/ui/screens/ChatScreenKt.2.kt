/*
 * Wraps the chat screen body in PremiumChatTheme, so the content renders under that theme, and
 * forwards every parameter unchanged.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.ui.SharedChatContent
import com.example.myapplication.ui.screens.chat.PremiumChatTheme

@Composable
fun ChatScreen(onOpenDrawer: () -> Unit, modifier: Modifier = Modifier, settings: UserSettings = UserSettings(), title: String? = null, index: Int = 0, onAction: () -> Unit = { }, content: SharedChatContent? = null, onDismiss: () -> Unit = { }) {
    PremiumChatTheme {
        // Arguments go by position, so their order must match PremiumChatScreenContent;
        // onOpenDrawer, onAction and onDismiss share one type, so reordering would still compile
        // but swap them.
        PremiumChatScreenContent(onOpenDrawer, modifier, settings, title, index, onAction, content, onDismiss)
    }
}
