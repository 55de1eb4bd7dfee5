/*
 * Binds one Chat and a Compose MutableState into a no-argument action. Kind 0 calls onChatRename,
 * kind 1 calls onChatDelete, and every other kind calls onChatPin, each with the state first and
 * the chat second.
 */
package com.example.myapplication.feature.chat

import androidx.compose.runtime.MutableState

import com.example.myapplication.data.db.Chat

class ChatItemAction(
    val chat: Chat,
    val state: MutableState<*>,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val chat = chat
                onChatRename(state, chat)
            }
            1 -> {
                val chat = chat
                onChatDelete(state, chat)
            }
            else -> {
                val chat = chat
                onChatPin(state, chat)
            }
        }
    }
}
