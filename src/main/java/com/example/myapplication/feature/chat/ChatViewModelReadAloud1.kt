/*
 * Reads a message aloud with the saved voice and speed, reports any reader error, then clears the
 * reading-aloud marker.
 */
package com.example.myapplication.feature.chat

import android.widget.Toast
import com.example.myapplication.data.db.Message
import com.example.myapplication.feature.live.VoicePlayer
import kotlinx.coroutines.flow.first

suspend fun chatViewModelReadAloud1(
    model: ChatViewModel,
    message: Message,
    words: String
) {
    val settings = model.settingsStore.current()

    // Speed is set before speak begins.
    model.reader.speed = settings.voiceSpeed

    try {
        model.reader.speak(
            VoicePlayer.sentences(words),
            settings.voice,
            {},
            {},
        )
    } catch (e: Throwable) {
        // Ignored here; the reader's lastError is checked below.
    }

    // Errors reported through lastError: ones mentioning Pro prompt for Pro,
    // other errors use a toast.
    val failure = model.reader.lastError
    if (failure != null) {
        if (failure.contains("Pro")) model.proNeeded.value = true
        else Toast.makeText(model.context, failure, Toast.LENGTH_SHORT).show()
    }

    // The marker is cleared only while it still holds this message's id, so a marker set for
    // another message is left alone.
    if (model.readingAloud.value == message.id) model.readingAloud.value = null
}
