/*
 * Builds a suspend lambda that watches scroll state and the drag flag and feeds each change to
 * FollowBottomCollector. Collecting never completes on its own, so invoking it suspends and needs
 * its own coroutine.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.flow.distinctUntilChanged

private fun FollowBottomObserver(
    listState: LazyListState,
    userDragging: MutableState<Boolean>,
    followBottom: MutableState<Boolean>
) = suspend {
    // snapshotFlow re-reads these Compose state values whenever any of them changes.
    snapshotFlow {
        // distinctUntilChanged below drops repeated triples, so the collector runs only when a
        // flag flips.
        Triple(
            listState.isScrollInProgress,
            listState.canScrollForward,
            userDragging.value
        )
    }
        .distinctUntilChanged()
        .collect(
            FollowBottomCollector(
                followBottom = followBottom
            )
        )
}
