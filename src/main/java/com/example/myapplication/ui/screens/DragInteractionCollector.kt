/*
 * Builds a collector for list interaction events that tracks whether the user is dragging and
 * stops bottom-following when a drag begins; other interaction types are ignored.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

private fun DragInteractionCollector(
    userDragging: MutableState<Boolean>,
    followBottom: MutableState<Boolean>
) = FlowCollector<Interaction> { interaction ->
    when (interaction) {
        is DragInteraction.Start -> {
            userDragging.value = true
            // The flag is only cleared here; FollowBottomCollector sets it back to true once
            // scrolling settles at the end.
            followBottom.value = false
        }
        is DragInteraction.Stop,
        is DragInteraction.Cancel -> userDragging.value = false
    }
}
