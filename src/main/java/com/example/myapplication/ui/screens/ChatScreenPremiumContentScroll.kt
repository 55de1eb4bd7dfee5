/*
 * Suspends to animate the chat list to its end, but only while bottom-following is on and at least
 * one message exists.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import com.example.myapplication.data.models.ChatMessage

suspend fun premiumContentScrollToBottom(
    listState: LazyListState,
    followBottom: MutableState<Boolean>,
    persistentMessages: State<List<ChatMessage>>,
    generating: MutableState<Boolean>,
) {
    if (!followBottom.value || persistentMessages.value.isEmpty()) return
    // Wait one frame so the list has laid out the newest items.
    withFrameNanos {}
    // The target index is the message count, plus 1 while generating; for example, 5 messages
    // during generation targets index 6.
    listState.animateScrollToItem(persistentMessages.value.size + if (generating.value) 1 else 0)
}
