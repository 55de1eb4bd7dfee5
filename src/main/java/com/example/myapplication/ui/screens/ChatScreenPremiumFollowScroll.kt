/*
 * Turns bottom-following back on and animates the chat list to its end. Unlike
 * premiumContentScrollToBottom, it also scrolls when following was off or the list is empty.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.myapplication.data.models.ChatMessage

suspend fun premiumFollowScroll(
    listState: LazyListState,
    followBottom: MutableState<Boolean>,
    generating: MutableState<Boolean>,
    persistentMessages: State<List<ChatMessage>>,
) {
    followBottom.value = true
    val count = persistentMessages.value.size +
        if (generating.value) 1 else 0
    // count is never negative, so the scroll always runs; with no messages and no generation it
    // targets index 0.
    if (count >= 0) listState.animateScrollToItem(count)
}
