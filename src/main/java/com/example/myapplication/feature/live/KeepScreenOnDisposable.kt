/*
 * Holds the view, audio manager and focus request so Compose can run the screen's cleanup when the
 * effect leaves composition.
 */
package com.example.myapplication.feature.live

import android.media.AudioFocusRequest
import android.media.AudioManager
import android.view.View
import androidx.compose.runtime.DisposableEffectResult

/** Lets the screen turn off again and releases audio focus when leaving the screen. */
internal class KeepScreenOnDisposable(
    private val view: View,
    private val audio: AudioManager,
    private val request: AudioFocusRequest,
) : DisposableEffectResult {
    override fun dispose() {
        view.keepScreenOn = false
        // AudioManager matches the request object it is given, so this must be the same request
        // that was used to gain focus.
        audio.abandonAudioFocusRequest(request)
    }
}
