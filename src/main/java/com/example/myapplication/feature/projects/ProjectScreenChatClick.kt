/*
 * Stores one Chat and a callback, so a later argument-free call delivers that chat to onChat.
 */
package com.example.myapplication.feature.projects

import com.example.myapplication.data.db.Chat

/** Passes [chat] to the [onChat] callback. */
internal class ProjectScreenChatClick(
    private val onChat: (Chat) -> Unit,
    private val chat: Chat
) : Function0<Unit> {
    override fun invoke() {
        onChat(chat)
    }
}
