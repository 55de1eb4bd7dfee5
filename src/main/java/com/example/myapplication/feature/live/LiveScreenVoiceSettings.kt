/*
 * A suspend callback that awaits the view model's applyVoiceSettings, so it can only run inside a
 * coroutine.
 */
package com.example.myapplication.feature.live

/** Applies the view model's voice settings to the live session. */
internal class LiveScreenVoiceSettings(
    private val model: LiveViewModel,
) {
    suspend operator fun invoke() {
        model.applyVoiceSettings()
    }
}
