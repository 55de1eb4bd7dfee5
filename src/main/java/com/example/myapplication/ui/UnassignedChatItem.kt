/*
 * Renders one lazy-list row for an item at an index, as a chat card with a "Move" action. Tapping
 * the card writes that chat into the shared movingChat state instead of opening it.
 */
package com.example.myapplication.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.example.myapplication.data.models.ChatSession

class UnassignedChatItem(
    private val items: List<ChatSession>,
    private val assigned: Map<String, String>,
    private val movingChat: MutableState<ChatSession?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val session = items[index]
        // assigned maps chat id to project name; an id with no entry is labelled "No project".
        val projectName = assigned[session.id] ?: "No project"
        WorkspaceChatCard(
            session = session,
            subtitle = projectName,
            actionLabel = "Move",
            onClick = remember(session) { { movingChat.value = session } },
        )
    }
}
