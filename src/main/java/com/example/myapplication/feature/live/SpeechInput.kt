/*
 * Wraps Android's SpeechRecognizer for Live and the wake phrase: start listens for one utterance
 * (or, continuous, until finish), and the recogniser's partial text, final text, loudness and
 * "nothing heard" come back through SpeechCallbacks. onNothing(true) means the microphone
 * permission is missing; every other miss reports false. Use it from the main thread.
 */
package com.example.myapplication.feature.live

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

class SpeechInput(private val context: Context, private val callbacks: SpeechCallbacks) {
    private var recognizer: SpeechRecognizer? = null
    /** True from start until a result, an error or stop; callbacks outside it are dropped. */
    private var active = false
    private val handler = Handler(Looper.getMainLooper())

    /** Whether the device has a speech recogniser at all. */
    val available: Boolean get() = SpeechRecognizer.isRecognitionAvailable(context)

    /**
     * Listens in [languageTag]. [continuous] keeps listening through pauses until [finish];
     * [quiet] mutes the recogniser's start beep for a moment.
     */
    fun start(languageTag: String, continuous: Boolean = false, quiet: Boolean = true) {
        stop()
        if (quiet) muteBeep()
        val r = recognizer ?: SpeechRecognizer.createSpeechRecognizer(context).also {
            it.setRecognitionListener(listener)
            recognizer = it
        }
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageTag)
            .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        if (continuous) intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 60_000L)
        active = true
        r.startListening(intent)
    }

    /** Ends the utterance now; what was heard so far arrives as the final result. */
    fun finish() { recognizer?.stopListening() }

    /** Drops the session; no further callbacks. */
    fun stop() {
        active = false
        recognizer?.cancel()
    }

    /** Frees the recogniser. */
    fun destroy() {
        stop()
        recognizer?.destroy()
        recognizer = null
    }

    private fun muteBeep() {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val muted = listOf(AudioManager.STREAM_SYSTEM, AudioManager.STREAM_NOTIFICATION).filter {
            !audio.isStreamMute(it) &&
                runCatching { audio.adjustStreamVolume(it, AudioManager.ADJUST_MUTE, 0) }.isSuccess
        }
        handler.postDelayed({
            muted.forEach { runCatching { audio.adjustStreamVolume(it, AudioManager.ADJUST_UNMUTE, 0) } }
        }, 900)
    }

    private fun first(results: Bundle?): String =
        results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull().orEmpty()

    private val listener = object : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {}
        override fun onBeginningOfSpeech() {}
        // rmsdB runs about -2..10; reported as 0..1.
        override fun onRmsChanged(rmsdB: Float) {
            if (active) callbacks.onLevel(((rmsdB + 2f) / 12f).coerceIn(0f, 1f))
        }
        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEndOfSpeech() {}
        override fun onError(error: Int) {
            if (!active) return
            active = false
            callbacks.onNothing(error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS)
        }
        override fun onResults(results: Bundle?) {
            if (!active) return
            active = false
            val text = first(results)
            if (text.isBlank()) callbacks.onNothing(false) else callbacks.onFinal(text)
        }
        override fun onPartialResults(partialResults: Bundle?) {
            if (!active) return
            val text = first(partialResults)
            if (text.isNotBlank()) callbacks.onPartial(text)
        }
        override fun onEvent(eventType: Int, params: Bundle?) {}
    }
}
