/*
 * Runs a flow where the user reads prompted sentences aloud, records them, checks each recording
 * and, with consent, sends it along with the sentence text. next fetches a prompt that excludes
 * ids already seen. record captures a take, and quality either returns advice, which sends the
 * stage back to Ready, or lets it reach Recorded. send uploads the take and then calls next again.
 * All screen state lives in one StateFlow, while SharedPreferences keeps consent, the sent count
 * and the seen ids across launches. A single cache file holds the current take and is overwritten
 * by each new recording.
 */
package com.example.myapplication.feature.teach

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.datasetPrompt
import com.example.myapplication.data.net.donateVoice
import com.example.myapplication.feature.live.Recorder
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@Suppress("TooManyFunctions")
class TeachViewModel(private val context: Context, private val api: AiApi) : ViewModel() {
    private val prefs: SharedPreferences = context.getSharedPreferences("zomi_voice", Context.MODE_PRIVATE)
    private val _state = MutableStateFlow(
        TeachState(
            consent = prefs.getBoolean("consent", false),
            given = prefs.getInt("given", 0),
        )
    )
    val state: StateFlow<TeachState> = _state

    private val recorder = Recorder()
    /**
     * Only one take exists at a time, so playback, quality checks and sending all read whatever
     * the latest recording wrote here.
     */
    private val take = File(context.cacheDir, "zomi-voice-take.wav")
    private var recording: Job? = null
    private var player: MediaPlayer? = null

    init {
        // A prompt fetch starts as soon as the model is created, so the first state shows Loading
        // rather than an empty Ready.
        next()
    }

    /** Ids of prompts already sent or skipped on this phone. */
    private fun seen(): Set<String> = prefs.getStringSet("seen", emptySet())!!.toMutableSet()

    /** Fetch the next sentence to read; with [skip], the current one is remembered as seen. */
    fun next(skip: Boolean = false) {
        stopPlaying()
        val current = _state.value.prompt
        if (skip && current != null) {
            // The skipped id is saved before the fetch below, so the seen() set sent to the server
            // already excludes the sentence being skipped.
            prefs.edit().putStringSet("seen", seen() + current.id).apply()
        }
        _state.update { it.copy(stage = TeachStage.Loading, message = null) }
        viewModelScope.launch {
            runCatching { api.datasetPrompt(seen()) }
                .onSuccess { p ->
                    _state.update {
                        // A response with ready false gives Closed, and a ready response with no
                        // prompt gives Done. Any earlier edit is cleared because it belonged to
                        // the old sentence.
                        it.copy(
                            stage = when {
                                !p.ready -> TeachStage.Closed
                                p.prompt == null -> TeachStage.Done
                                else -> TeachStage.Ready
                            },
                            prompt = p.prompt,
                            edited = null,
                            editing = false,
                            total = p.total,
                        )
                    }
                }
                .onFailure { e ->
                    _state.update {
                        it.copy(stage = TeachStage.Error, message = e.message ?: "Can't connect.")
                    }
                }
        }
    }

    fun startEdit() = _state.update { it.copy(editing = true) }

    fun cancelEdit() = _state.update { it.copy(editing = false) }

    fun saveEdit(text: String) {
        // Text such as "  a \n b " becomes "a b". A blank result, or one equal to the prompt text,
        // stores null, so send falls back to the prompt's own text.
        val clean = text.trim().replace(Regex("\\s+"), " ")
        _state.update { s ->
            s.copy(
                editing = false,
                edited = clean.takeIf { it.isNotEmpty() && it != s.prompt?.text },
            )
        }
    }

    fun record() {
        stopPlaying()
        // Cancelling the earlier job stops its level and stage updates from mixing with the new
        // recording's updates.
        recording?.cancel()
        _state.update { it.copy(stage = TeachStage.Recording, message = null) }
        recording = viewModelScope.launch {
            val wav = recorder.record(take, true) { level -> _state.update { it.copy(level = level) } }
            val feedback = when {
                wav == null -> "Nothing was heard. Hold the phone closer and read the sentence again."
                else -> withContext(Dispatchers.Default) { quality(wav) }
            }
            _state.update {
                // Any advice sends the stage back to Ready with that message, so the user must
                // record again before the take can be sent.
                if (feedback != null) {
                    it.copy(stage = TeachStage.Ready, message = feedback, level = 0f)
                } else {
                    it.copy(stage = TeachStage.Recorded, message = null, level = 0f)
                }
            }
        }
    }

    fun stop() {
        recorder.stopFlag = true
    }

    fun togglePlay() {
        if (player != null) {
            stopPlaying()
            return
        }
        if (take.exists()) {
            player = MediaPlayer().apply {
                setDataSource(take.absolutePath)
                setOnCompletionListener { stopPlaying() }
                prepare()
                start()
            }
            _state.update { it.copy(playing = true) }
        }
    }

    private fun stopPlaying() {
        // runCatching keeps a player in an odd state from throwing, and the same path also runs
        // from the completion listener.
        runCatching { player?.stop(); player?.release() }
        player = null
        _state.update { it.copy(playing = false) }
    }

    fun send() {
        val p = _state.value.prompt ?: return
        // Without consent the call does nothing, so no take leaves the phone.
        if (!_state.value.consent) return
        stopPlaying()
        _state.update { it.copy(stage = TeachStage.Sending) }
        viewModelScope.launch {
            runCatching { api.donateVoice(take, p, _state.value.edited ?: p.text) }
                .onSuccess {
                    val given = _state.value.given + 1
                    // The count and the seen id are written in one edit, so a sent sentence is
                    // never offered again after a restart.
                    prefs.edit().putInt("given", given).putStringSet("seen", seen() + p.id).apply()
                    take.delete()
                    _state.update { it.copy(given = given) }
                    next()
                }
                .onFailure { e ->
                    _state.update {
                        // Failure returns to Recorded with the take still on disk, so the same
                        // recording can be sent again.
                        it.copy(stage = TeachStage.Recorded, message = e.message ?: "Sending failed. Try again.")
                    }
                }
        }
    }

    /** Check the take's length and loudness; returns advice, or null if it sounds fine. */
    private fun quality(wav: File): String? {
        val pcm = wav.readBytes()
        // The first 44 bytes are skipped as the WAV header, and the data that follows is read as
        // 16-bit little-endian samples at 16000 per second.
        if (pcm.size <= 44) return "Nothing was heard. Read the sentence again."
        val n = (pcm.size - 44) / 2
        // For example, 32000 data bytes give n = 16000 samples, which is 1.0 second.
        val seconds = n / 16000f
        val words = (_state.value.edited ?: _state.value.prompt?.text ?: "")
            .split(' ').count { it.isNotBlank() }
        val buf = ByteBuffer.wrap(pcm, 44, pcm.size - 44).order(ByteOrder.LITTLE_ENDIAN)
        var peak = 0
        var clipped = 0
        var sumSq = 0.0
        repeat(n) {
            // Negating -32768 gives 32768, which still fits in an Int, so the absolute value stays
            // correct.
            val s = buf.short.toInt().let { if (it < 0) -it else it }
            if (s > peak) peak = s
            if (s >= 32000) clipped++
            sumSq += s.toDouble() * s
        }
        val rms = sqrt(sumSq / n) / 32768.0
        return when {
            seconds < 1f -> "Too short. Read the whole sentence, then tap stop."
            // A 10-word sentence needs at least 1.8 seconds to pass. Sentences of three words or
            // fewer rely only on the one-second minimum.
            words > 3 && seconds < 0.18f * words ->
                "That was very fast or cut off. Read the whole sentence at a normal speed."
            peak < 2500 || rms < 0.008 ->
                "Too quiet. Hold the phone a little closer (about 15–20 cm) and read again."
            // More than one clipped sample in 400 fails, which for 16000 samples means more than
            // 40.
            clipped > n / 400 ->
                "Too loud: the sound is distorted. Hold the phone a little further away and read again."
            else -> null
        }
    }

    fun withdraw() {
        prefs.edit().putBoolean("consent", false).apply()
        _state.update { it.copy(consent = false) }
    }

    fun agree() {
        prefs.edit().putBoolean("consent", true).apply()
        _state.update { it.copy(consent = true) }
    }

    override fun onCleared() {
        // Setting the flag ends any recording still running, and the take is deleted so nothing is
        // left in the cache.
        recorder.stopFlag = true
        stopPlaying()
        take.delete()
    }
}
