/*
 * Builds the per-item body for the chat list. Each item is cast to Message and wrapped in a
 * container that is highlighted when the item's id matches the flashing id or the highlight id.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.Role

fun chatListItemContent(
    items: List<Any>,
    highlight: String?,
    flashDelegate: MutableState<String?>,
    cb: MessageCallbacks,
    lastModelId: String?,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val m = items[index] as Message
    val flashId = chatListBodyFlash(flashDelegate)
    MessageContainer(flashId == m.id || highlight == m.id) {
        // Any role other than USER takes the ModelMessage path. isLast is true only for the
        // message whose id equals lastModelId.
        if (m.role == Role.USER) {
            UserBubble(m, cb)
        } else {
            ModelMessage(
                m,
                isLast = m.id == lastModelId,
                cb,
            )
        }
    }
}
