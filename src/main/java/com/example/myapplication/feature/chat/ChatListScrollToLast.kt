/*
 * Animates the list to its final message, suspending until done; an empty list is left unscrolled.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.lazy.LazyListState

import com.example.myapplication.data.db.Message

internal suspend fun scrollToLastMessage(state: LazyListState, messages: List<Message>) {
    if (messages.isEmpty()) return
    state.animateScrollToItem(messages.lastIndex)
}
