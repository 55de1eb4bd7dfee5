/*
 * Cleanup for the local caption video effect: detaches the lifecycle observer, stops any running
 * player and clears the shared player state.
 */
package com.example.myapplication.ui.components

import android.widget.VideoView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LocalCaptionVideoDisposeResult(private val owner: LifecycleOwner?, private val observer: LifecycleEventObserver, private val playerState: MutableState<VideoView?>) : DisposableEffectResult {
    override fun dispose() {
        // The observer is removed first so no lifecycle event can reach a player that is being
        // stopped; a null owner skips this step.
        owner?.lifecycle?.removeObserver(observer)
        val it = playerState.value
        if (it != null) {
            it.stopPlayback()
        }
        // The state is set to null even when no player existed, so later reads never see a stopped
        // VideoView.
        playerState.value = null
    }
}
