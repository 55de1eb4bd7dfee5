/*
 * Records one voice clip to a cached WAV file while feeding level readings to the model's meter,
 * then transcribes it in the selected language and publishes the text together with the send-after
 * flag. Every outcome returns dictation to IDLE, and failures surface through dictationError.
 */
package com.example.myapplication.feature.chat

import com.example.myapplication.data.net.transcribe
import java.io.File
import java.util.concurrent.CancellationException

/** One pass of the coroutine that backs chat voice input. */
private class DictationCoroutine(private val model: ChatViewModel) {

    suspend fun run() {
        val wav = File(model.context.cacheDir, "dictation.wav")
        // Each level reading shifts the meter window along by one sample.
        val recorded = model.recorder.record(wav, true) { level ->
            model.dictationLevels.value = model.dictationLevels.value.drop(1) + level
        }
        // A null recording means nothing usable was captured, so the state goes back to IDLE
        // without transcribing.
        if (recorded == null) {
            model.dictation.value = ChatViewModel.Dictation.IDLE
            model.dictationError.value = "I didn't catch that. Try again a little closer."
            return
        }
        model.dictation.value = ChatViewModel.Dictation.TRANSCRIBING
        try {
            val text = model.api.transcribe(recorded, model.settings.value.language).trim()
            if (text.isNotEmpty()) {
                // Publishes a pair of the trimmed text and whether the message should be sent
                // right away.
                model.dictated.value = text to model.sendAfterDictation
            } else {
                model.dictationError.value = "I didn't catch that. Try again a little closer."
            }
        } catch (cancelled: CancellationException) {
            // Cancellation must propagate instead of being reported as an error.
            throw cancelled
        } catch (e: Exception) {
            model.dictationError.value = e.message ?: "Voice typing failed"
        } finally {
            // Runs after success, empty text or failure alike, so the state never stays
            // TRANSCRIBING and the clip is always deleted.
            model.dictation.value = ChatViewModel.Dictation.IDLE
            recorded.delete()
        }
    }
}
