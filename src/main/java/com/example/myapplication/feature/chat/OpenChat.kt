/*
 * Switches saved view state to a stored chat.
 */
package com.example.myapplication.feature.chat

private suspend fun ChatViewModel.openChat(id: String, messageId: String?) {
    if (id != chatId.value) stop()
    // Unknown ids return early, leaving saved state as it was.
    val chat = repo.getChat(id) ?: return
    handle["chatId"] = chat.id
    handle["gemId"] = chat.gemId
    // The message to scroll to when the chat opens.
    handle["scrollTarget"] = messageId
}
