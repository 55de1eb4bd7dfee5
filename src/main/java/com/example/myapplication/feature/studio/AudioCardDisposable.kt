/*
 * Supplies the dispose step Compose runs when an effect that owns the audio card's MediaPlayer
 * leaves composition or restarts.
 */
package com.example.myapplication.feature.studio

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/** Releases the audio card's player and clears its state when the effect leaves. */
class AudioCardDisposable(
    private val scope: DisposableEffectScope,
    private val player: MediaPlayer,
    private val playerState: MutableState<MediaPlayer?>,
) : DisposableEffectResult {
    override fun dispose() {
        // runCatching swallows any exception from release, so the state is always reset to null
        // afterwards.
        runCatching { player.release() }
        playerState.value = null
    }
}
