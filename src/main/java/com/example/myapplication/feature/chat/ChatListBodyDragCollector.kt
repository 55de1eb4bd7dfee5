/*
 * Reacts to drag interactions from the list: a starting drag pauses automatic following, and a
 * finished drag decides whether to resume it.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

/** Stops following while the user drags; on drag end follows again only if the list is at its end. */
internal class ChatListBodyDragCollector(
    private val state: LazyListState,
    private val followDelegate: MutableState<Boolean>,
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Other interaction kinds, such as presses, match neither branch and leave the follow
        // state untouched.
        if (value is DragInteraction.Start) {
            setChatListBodyFollow(followDelegate, adjust = false)
        } else if (value is DragInteraction.Stop || value is DragInteraction.Cancel) {
            // Cancel is handled like Stop. A drag released with the last item fully shown makes
            // canScrollForward false, so true is passed.
            setChatListBodyFollow(followDelegate, adjust = !state.canScrollForward)
        }
    }
}
