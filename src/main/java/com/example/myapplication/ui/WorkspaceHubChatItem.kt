/*
 * Renders the chat at a list index as a card labelled with its assigned project, and opens that
 * chat when the card is clicked.
 */
package com.example.myapplication.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.myapplication.data.models.ChatSession

// Lazy list row showing one chat together with the project it is assigned to.
public class WorkspaceHubChatItem(
    private val items: List<ChatSession>,
    private val assigned: Map<String, String>,
    private val onOpenChat: (ChatSession) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val chat = items[index]
        // Chats whose id has no entry in assigned get a generic label instead of a project name.
        val project = assigned[chat.id] ?: "Recent conversation"
        // Keyed on onOpenChat and chat, so the same click lambda is reused until either changes.
        val it = remember(onOpenChat, chat) {
            {
                onOpenChat.invoke(chat)
            }
        }
        WorkspaceChatCard(chat, project, onClick = it)
    }
}
