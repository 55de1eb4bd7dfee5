/*
 * Adds a StudioViewModel extension that voices a stored turn's text sentence by sentence in the
 * current voice.
 */
package com.example.myapplication.feature.studio

import com.example.myapplication.feature.live.VoicePlayer

/** Speaks turn [t] again, then clears the speaking marker if it still points at [index]. */
internal suspend fun StudioViewModel.replayTurn(index: Int, t: InterpTurn) {
    try {
        player.speak(VoicePlayer.sentences(t.text), settings.current().voice, { _ -> }, { _ -> })
    } catch (_: Throwable) {
    }
    // Skipped when another turn now holds the marker.
    if (speaking.value == index) speaking.value = -1
}
