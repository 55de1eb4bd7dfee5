/*
 * One row of the chat list: the user's bubble or the model's reply inside a MessageContainer that
 * lights up while the row flashes (a jump target) or holds the find hit.
 */
package com.example.myapplication.feature.chat

import androidx.compose.runtime.Composable
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.Role

@Composable
fun MessageBubble(
    message: Message,
    previous: Message?,
    cb: MessageCallbacks,
    flashing: Boolean,
    isLatestModel: Boolean,
    highlightMessageId: String?,
) {
    MessageContainer(flashing || highlightMessageId == message.id) {
        // Regenerate and the follow-up chips are offered on the newest reply only.
        if (message.role == Role.USER) UserBubble(message, cb)
        else ModelMessage(message, isLatestModel, cb)
    }
}
