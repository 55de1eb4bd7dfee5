/*
 * Feeds the list's can-scroll-forward flag into the collector that re-enables following.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

/** Turns following back on whenever the list can no longer scroll forward. */
internal suspend fun observeCanScrollForward(
    state: LazyListState,
    followDelegate: MutableState<Boolean>,
) {
    // snapshotFlow emits only on change, and collect never completes on its own, so this suspends
    // until its coroutine is cancelled.
    snapshotFlow { state.canScrollForward }.collect(ChatListBodyScrollCollector(followDelegate))
}
