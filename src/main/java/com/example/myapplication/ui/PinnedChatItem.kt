/*
 * Renders one lazy-list row for an item at an index, as a chat card whose tap passes the chat to
 * onOpenChat.
 */
package com.example.myapplication.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.myapplication.data.models.ChatSession

class PinnedChatItem(
    private val items: List<ChatSession>,
    private val assigned: Map<String, String>,
    private val onOpenChat: (ChatSession) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val session = items[index]
        // A chat that has no project entry in assigned is labelled "Pinned conversation".
        val projectName = assigned[session.id] ?: "Pinned conversation"
        WorkspaceChatCard(
            session = session,
            subtitle = projectName,
            onClick = remember(onOpenChat, session) { { onOpenChat(session) } },
        )
    }
}
