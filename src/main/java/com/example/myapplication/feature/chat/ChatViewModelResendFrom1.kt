/*
 * Deletes the messages from fromIndex onward, then sends newContent; a fromIndex past the end
 * deletes nothing.
 */
package com.example.myapplication.feature.chat

import com.example.myapplication.data.db.Message

suspend fun chatViewModelResendFrom1(
    messages: List<Message>,
    fromIndex: Int,
    model: ChatViewModel,
    newContent: String
) {
    for (msg in messages.drop(fromIndex)) model.repo.deleteMessage(msg.id)
    model.send(newContent)
}
