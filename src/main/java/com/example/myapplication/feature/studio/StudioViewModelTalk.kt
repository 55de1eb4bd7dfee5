/*
 * Runs one interpreter turn: it records to a cache WAV while publishing the input level, wraps the
 * base64 audio in an ApiInterpretRequest and passes it to translate. Errors go to failed.
 */
package com.example.myapplication.feature.studio

import android.util.Base64
import com.example.myapplication.data.net.ApiImage
import com.example.myapplication.data.net.ApiInterpretRequest
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Records one speaker and sends the audio to be interpreted. In hands-free mode,
 * a successful turn is followed by listening to the other side.
 */
internal suspend fun StudioViewModel.talkTurn(a: String, b: String, side: String) {
    var heard = false
    try {
        val wav =
            recorder.record(File(context.cacheDir, "interp.wav"), false) { r ->
                level.value = r
            }
        level.value = 0f
        if (wav != null) {
            interpState.value = "busy"
            // File reading and encoding happen on the IO dispatcher.
            val audio = withContext(Dispatchers.IO) {
                ApiImage(
                    mimeType = "audio/wav",
                    data = Base64.encodeToString(wav.readBytes(), Base64.NO_WRAP),
                )
            }
            val resp =
                ApiInterpretRequest(
                    a = a,
                    b = b,
                    audio = audio,
                )
            // Only a true result from translate allows the hands-free follow-up.
            heard = translate(resp)
        }
    } catch (e: Exception) {
        failed(e, "The interpreter could not hear that.")
    } finally {
        // Runs after success, an empty recording and failure alike.
        interpState.value = null
        level.value = 0f
    }
    if (heard && handsFree.value) {
        // Swaps the side label while the agent ids keep their order.
        talk(if (side == "a") "b" else "a", a, b)
    }
}
