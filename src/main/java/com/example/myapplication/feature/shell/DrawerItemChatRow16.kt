/*
 * Draws one chat row of a lazy list from its index, pairing the chat with open and menu handlers
 * that are kept across recompositions.
 */
package com.example.myapplication.feature.shell

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.myapplication.data.db.Chat

// Renders the chat at the given index, highlighting the current one.
class DrawerItemChatRow16(
    private val items: List<*>,
    private val currentChatId: String?,
    private val onChat: (Any?, Any?) -> Unit,
    private val onChatMenu: (Any?) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if this slot holds anything other than a Chat.
        val chat = items[index] as Chat
        // Selection is plain id equality against the id captured at construction.
        val selected0 = chat.id == currentChatId
        // Keyed on both onChat and chat, so the same handler instance is reused until either one
        // changes.
        val open0 = remember(onChat, chat) { DrawerContentChatOpen16(onChat, chat) }
        val menu0 = remember(onChatMenu, chat) { DrawerContentChatMenu16(onChatMenu, chat) }
        ChatRow(chat = chat, selected = selected0, onOpen = open0, onMenu = menu0)
    }
}
