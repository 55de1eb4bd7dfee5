/*
 * Chat deletion that keeps the open view from pointing at a removed chat.
 */
package com.example.myapplication.feature.chat

/**
 * Deletes a chat. When it is the open one, it is stopped and a new chat is started first.
 */
private suspend fun ChatViewModel.deleteChatAndReset(id: String) {
    if (id == chatId.value) {
        // Deleting the open chat lands on a fresh one.
        stop()
        newChat()
    }
    repo.deleteChat(id)
}
