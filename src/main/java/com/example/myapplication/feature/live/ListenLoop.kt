/*
 * Runs one listening turn: it either hands push-to-talk to the system recogniser, or records to a
 * cache file, backs off while another app holds the microphone, then transcribes the audio and
 * passes the text to onFinal or onNothing. It reads and changes the view model's listening, closed
 * and busyTries state, and calls listen() to retry.
 */
package com.example.myapplication.feature.live

import com.example.myapplication.data.net.transcribe
import com.example.myapplication.feature.composer.languageTag
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun LiveViewModel.listenLoop() {
    val lang = settings.current().language
    val tag = languageTag(lang)

    // Push-to-talk uses the system recogniser when it's available and the language isn't
    // Zomi; otherwise we record and transcribe ourselves.
    val zomi = lang.startsWith("Zomi")
    if (pushToTalk && speech.available && !zomi) {
        speech.start(tag, continuous = true)
        return
    }
    val audio = recorder.record(File(context.cacheDir, "live.wav"), pushToTalk) { rms ->
        if (listening) onLevel(rms)
    }
    // If listening stopped or the model closed during recording, the result is dropped before any
    // busy-microphone handling.
    if (!listening || closed) return

    // Something else holds the microphone. Back off gently; escalate only if it drags on,
    // and finally say so.
    if (recorder.silenced) {
        busyTries++
        if (busyTries >= 3) {
            _ui.update {
                it.copy(
                    error = "The microphone is busy in another app. " +
                        "Close it and tap to continue."
                )
            }
        }
        // The wait grows by 800 ms per try and is capped at 4000 ms, so try 1 waits 800 ms and try
        // 7 still waits 4000 ms.
        delay(busyTries.coerceAtMost(5) * 800L)
        if (listening && !closed) {
            listening = false
            listen()
        }
        return
    }
    // A recording that wasn't silenced resets the back-off, so later busy spells start again at
    // 800 ms.
    busyTries = 0

    if (audio == null) {
        // Nothing was recorded; treat the turn as over.
        onNothing(false)
        return
    }

    _ui.update { it.copy(level = 0f, caption = "…") }
    val outcome = runCatching {
        // Zomi passes the raw language name to transcription; other languages pass the tag.
        val whisper = if (zomi) lang else tag
        // The last model reply, or an empty string if there is none, goes along as context.
        api.transcribe(audio, whisper, history.lastOrNull { it.role == "model" }?.text.orEmpty())
    }
    outcome.onSuccess { heard ->
        if (heard.isBlank()) onNothing(false) else onFinal(heard)
    }.onFailure { e ->
        if (e is CancellationException) throw e
        // Any other transcription error ends the turn and shows the exception message.
        listening = false
        _ui.update {
            it.copy(
                status = LiveStatus.IDLE,
                caption = "",
                error = e.message,
            )
        }
    }
}
