/*
 * Collects (scrolling, can-scroll-forward, dragging) triples and never clears the follow flag,
 * only sets it.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

// Resumes following the bottom once the list has settled at its end and the user is not dragging.
internal fun FollowBottomCollector(
    followBottom: MutableState<Boolean>
) = FlowCollector<Triple<Boolean, Boolean, Boolean>> { (isScrolling, canScrollForward, isDragging) ->
    if (!isScrolling && !canScrollForward && !isDragging) {
        // Example: (false, false, false) sets true, while (false, true, false) leaves it
        // unchanged.
        followBottom.value = true
    }
}
