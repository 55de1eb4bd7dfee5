/*
 * Supplies the dispose step Compose runs when an effect that owns the podcast MediaPlayer leaves
 * composition or restarts.
 */
package com.example.myapplication.feature.studio

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/** Releases the podcast player and clears its state when the effect leaves. */
class PodcastPlayerDisposable(
    private val scope: DisposableEffectScope,
    private val player: MediaPlayer,
    private val playerState: MutableState<MediaPlayer?>,
) : DisposableEffectResult {
    override fun dispose() {
        // Any exception from release is caught and dropped, so clearing the state below still
        // happens.
        runCatching { player.release() }
        playerState.value = null
    }
}
