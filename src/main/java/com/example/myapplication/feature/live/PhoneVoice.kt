/*
 * Speaks text through the platform TextToSpeech engine and suspends until that one utterance ends,
 * while a side coroutine feeds a synthetic mouth level to onLevel every 50 ms. The engine's init
 * callback completes ready, and speak waits on it before setting language and rate. The progress
 * listener is turned into a suspension that is keyed by a random utterance id. The closed flag,
 * set by close and shutdown, makes later speak calls return false.
 */
package com.example.myapplication.feature.live

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.math.sin
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * On-device voice using the phone's own text-to-speech engine.
 * A synthetic level signal drives the mouth while speaking, since the
 * engine's audio is not available for measuring amplitude.
 */
class PhoneVoice(context: Context) {

    /**
     * Completed exactly once by the init callback with whether the engine started, so speak never
     * talks to an engine that is not ready.
     */
    private val ready = CompletableDeferred<Boolean>()
    @Volatile
    private var closed = false
    internal val tts: TextToSpeech = TextToSpeech(context.applicationContext) { status ->
        ready.complete(status == TextToSpeech.SUCCESS)
    }

    suspend fun speak(
        text: String,
        languageTag: String,
        speed: Float,
        onLevel: (Float) -> Unit,
    ): Boolean {
        if (closed) return false
        // Waits at most 2.5 s; a timeout yields null and a failed init yields false, and both
        // count as not ok.
        val ok = withTimeoutOrNull(2_500) { ready.await() } == true
        // closed is checked again because close may run during the wait.
        if (!ok || closed) return false
        val locale = Locale.forLanguageTag(languageTag)
        // isLanguageAvailable returns negative codes for missing or unsupported languages, which
        // fall back to US English.
        tts.language = if (tts.isLanguageAvailable(locale) >= 0) locale else Locale.US
        tts.setSpeechRate(speed.coerceIn(0.5f, 2.0f))

        val id = UUID.randomUUID().toString()
        return coroutineScope {
            val talker = launch {
                var ph = 0f
                while (true) {
                    // ph grows 0.05 per tick, a lies in 0..0.35 and envelope in 0.2..1.0, so the
                    // level stays within 0.25..0.6; for example, ph 0 gives 0.25.
                    val a = abs(sin(9f * ph).toDouble()).toFloat() * 0.35f
                    val envelope = 0.6f + 0.4f * sin(2.3f * ph)
                    onLevel((0.25f + a * envelope).coerceIn(0f, 1f))
                    ph += 0.05f
                    delay(50)
                }
            }
            // The first of onDone, onStop, onError or a rejected speak call decides the result;
            // the compareAndSet drops any later callbacks.
            val played = suspendCancellableCoroutine { cont ->
                val finished = AtomicBoolean(false)
                fun finish(value: Boolean) {
                    if (finished.compareAndSet(false, true) && cont.isActive) cont.resume(value)
                }
                tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String?) = Unit
                    override fun onDone(utteranceId: String?) {
                        // Callbacks for other utterance ids are ignored.
                        if (utteranceId == id) finish(true)
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onError(utteranceId: String?) {
                        if (utteranceId == id) finish(false)
                    }

                    override fun onError(utteranceId: String?, errorCode: Int) {
                        if (utteranceId == id) finish(false)
                    }

                    override fun onStop(utteranceId: String?, interrupted: Boolean) {
                        // An interrupted or stopped utterance counts as played, not as a failure.
                        if (utteranceId == id) finish(true)
                    }
                })
                // QUEUE_FLUSH drops anything still queued; if the engine rejects the request, the
                // call resolves false at once.
                if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, id) != TextToSpeech.SUCCESS) {
                    finish(false)
                }
                // Cancelling the caller stops the engine so audio does not outlive the coroutine.
                cont.invokeOnCancellation { try { tts.stop() } catch (_: Throwable) {} }
            }
            // The animation ends and the mouth is reset to 0 whether or not speech succeeded.
            talker.cancel()
            onLevel(0f)
            if (!played) Log.w("Live", "phone voice failed")
            played
        }
    }

    fun stop() { try { tts.stop() } catch (_: Throwable) {} }
    /**
     * Unlike shutdown, this keeps the engine alive, but speak still refuses from now on.
     */
    fun close() { closed = true; stop() }
    fun shutdown() { closed = true; try { tts.stop(); tts.shutdown() } catch (_: Throwable) {} }
}
