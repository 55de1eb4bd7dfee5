/*
 * Builds a suspend lambda that tracks the list's visible height and publishes distinct values
 * through ViewportHeightCollector; it suspends while collecting.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.flow.distinctUntilChanged

private fun ViewportHeightObserver(
    listState: LazyListState,
    viewportHeight: MutableIntState
) = suspend {
    snapshotFlow {
        // Height is end minus start offset; e.g. start 0 and end 1800 gives 1800, and a repeat of
        // 1800 is filtered out.
        listState.layoutInfo.viewportEndOffset - listState.layoutInfo.viewportStartOffset
    }
        .distinctUntilChanged()
        .collect(
            ViewportHeightCollector(
                viewportHeight = viewportHeight
            )
        )
}
