/*
 * Turns text into spoken audio one sentence at a time, using api.tts for each sentence's WAV and
 * playing its 16-bit PCM through an AudioTrack while reporting loudness and feeding VoiceMouth. In
 * speakStream a producer coroutine starts synthesis for each incoming sentence and queues the
 * pending clip. A consumer loop waits for each clip with a timeout, then either plays it or hands
 * the line to the fallback voice. The fields track, generation and closed are shared between play,
 * speakStream, stop and close, and they are how a stop reaches a loop that is already running.
 */
package com.example.myapplication.feature.live

import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioTrack
import android.media.PlaybackParams
import android.util.Log
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.feature.avatar.three.VoiceMouth
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.regex.Pattern
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Speaks an answer sentence by sentence: as soon as the first sentence's
 * audio arrives it starts playing, while the rest download in parallel.
 * [speakStream] does the same for text that is still arriving.
 */
class VoicePlayer(private val api: AiApi) {
    /**
     * The track now playing. The play loop compares it by identity, so clearing or replacing it
     * ends that loop.
     */
    @Volatile private var track: AudioTrack? = null

    /** Bumped by [stop] so a running speakStream abandons the rest. */
    @Volatile private var generation = 0

    /** How many sentences were actually voiced in the last speakStream. */
    @Volatile var played = 0; private set

    /** Last tts failure message, cleared when a line gets voiced by the fallback. */
    @Volatile var lastError: String? = null; private set

    /**
     * Set only by close and never reset. Both play and speakStream return at once while it is
     * true.
     */
    @Volatile private var closed = false

    /** Playback speed (1.0 = normal), clamped to 0.5..2 when applied. */
    @Volatile var speed: Float = 1f

    /** Forwarded to the tts request of every sentence. */
    @Volatile var readAloud: Boolean = false

    /**
     * How long to wait for a sentence's clip before giving up on it:
     * [firstWaitMs] for the first sentence of a stream, [nextWaitMs] for
     * every later one.
     */
    @Volatile var firstWaitMs: Long = 2_500
    @Volatile var nextWaitMs: Long = 6_000

    /**
     * Voice for sentences whose clip never arrived in time. Returns true
     * when it actually said the line.
     */
    @Volatile var fallback: (suspend (text: String, onLevel: (Float) -> Unit) -> Boolean)? = null

    /** Preferred output (e.g. Bluetooth), applied to every new track. */
    @Volatile var device: AudioDeviceInfo? = null

    /**
     * Wraps the list in a closed channel so speakStream's logic applies unchanged. The index
     * counts sentences handed to onSentence, so three sentences give 0, 1 and 2 unless a stop ends
     * the stream early.
     */
    suspend fun speak(
        sentences: List<String>, voice: String,
        onSentence: (Int) -> Unit, onLevel: (Float) -> Unit,
    ) {
        val ch = Channel<String>(Channel.UNLIMITED)
        sentences.forEach { ch.trySend(it) }
        ch.close()
        var i = 0
        speakStream(ch, voice, { onSentence(i++) }, onLevel)
    }

    /** Where the WAV's PCM payload starts (handles odd chunks before "data"). */
    private fun dataOffset(wav: ByteArray): Int {
        // Starts past the 12-byte RIFF header. Each chunk is a 4-byte id and a little-endian
        // 4-byte size, then the payload. For example, a 16-byte "fmt " chunk at 12 leads to the
        // next chunk at 36, and a "data" chunk there returns 44.
        var i = 12
        while (i + 8 <= wav.size) {
            val id = String(wav, i, 4)
            val size = ByteBuffer.wrap(wav, i + 4, 4).order(ByteOrder.LITTLE_ENDIAN).int
            if (id == "data") return i + 8
            i += 8 + size
        }
        // With no "data" chunk found, it assumes the canonical 44-byte header.
        return 44
    }

    private suspend fun play(wav: ByteArray, onLevel: (Float) -> Unit) = withContext(Dispatchers.IO) {
        if (closed) return@withContext
        val header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        // Reads the sample-rate field at byte 24 of the canonical layout. Clips of 44 bytes or
        // fewer get 24 kHz.
        val rate = if (wav.size > 44) header.getInt(24) else 24_000
        val start = dataOffset(wav).coerceAtMost(wav.size)
        // Each sample is two bytes, and an odd trailing byte is dropped. For example, 48,000
        // payload bytes give 24,000 samples, which is one second at 24 kHz.
        val n = (wav.size - start) / 2
        val samples = ShortArray(n)
        ByteBuffer.wrap(wav, start, wav.size - start).order(ByteOrder.LITTLE_ENDIAN)
            .asShortBuffer().get(samples)
        val minBuf = AudioTrack.getMinBufferSize(
            rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        val tr = AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANT)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setAudioFormat(
                AudioFormat.Builder()
                    .setSampleRate(rate)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build()
            )
            .setBufferSizeInBytes(minBuf * 6)
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build()
        // Publishing the track lets stop() pause it and detach it from this loop.
        track = tr
        try {
            // Speed is applied only when it differs from 1, and a failure to apply it is ignored.
            if (speed != 1f) runCatching { tr.playbackParams = PlaybackParams().setSpeed(speed.coerceIn(0.5f, 2f)) }
            device?.let { runCatching { tr.preferredDevice = it } }
            tr.play()
            // level sampling ~20x/sec + feed PCM chunk-by-chunk so stop() cuts in.
            // The same pass also feeds VoiceMouth with the exact samples being written.
            val frame = rate / 20
            var i = 0
            // Each chunk is rate/20 samples, which is 1,200 at 24 kHz or 50 ms. The loop ends on
            // cancellation or once stop() has cleared track.
            while (i < n && isActive && track === tr) {
                val m = minOf(frame, n - i)
                var sum = 0.0
                for (k in i until i + m) { val v = samples[k].toDouble(); sum += v * v }
                // Normalised to full scale, then scaled by 6 and clamped. An RMS of 0.1 reports
                // 0.6, and anything above about 0.167 reports 1.
                val rms = kotlin.math.sqrt(sum / m) / 32768.0
                onLevel((rms * 6f).toFloat().coerceIn(0f, 1f))
                VoiceMouth.measure(samples, i, m)
                // In stream mode this write blocks while the buffer is full, which paces the loop
                // to real playback.
                tr.write(samples, i, m)
                i += m
            }
        } finally {
            // release even if stop() throws
            runCatching { tr.stop() }
            tr.release()
            // Clears the field only if it still points at this track, so a newer track is left
            // alone.
            if (track === tr) track = null
            VoiceMouth.silence()
        }
    }

    /**
     * Plays sentences as they arrive on [textCh]; each sentence's synthesis
     * starts as soon as it arrives, ahead of playback. The first sentence
     * waits [firstWaitMs] for its clip, later ones [nextWaitMs]; once the
     * fallback has voiced a line, only clips that are already finished get
     * played. A sentence without a clip gets one fallback attempt.
     */
    suspend fun speakStream(
        textCh: ReceiveChannel<String>, voice: String,
        onSentence: (String) -> Unit, onLevel: (Float) -> Unit,
    ) = coroutineScope {
        played = 0
        lastError = null
        if (closed) return@coroutineScope
        // Snapshot for comparison, because stop() increments generation.
        val myGen = generation
        // Unlimited capacity means the producer never suspends, so every arrived sentence starts
        // synthesis at once.
        val clips = Channel<Pair<String, Deferred<ByteArray?>>>(Channel.UNLIMITED)
        launch {
            for (s in textCh) {
                // Errors are caught and become null, so one failed tts call neither cancels the
                // scope nor the other clips. lastError keeps the latest failure.
                val clip = async(Dispatchers.IO) {
                    try { api.tts(s, voice, readAloud) } catch (e: Throwable) {
                        Log.e("Live", "tts failed", e)
                        lastError = e.message ?: "Voice failed"
                        null
                    }
                }
                clips.send(s to clip)
            }
            clips.close()
        }
        var first = true
        var skipWait = false
        for ((s, clip) in clips) {
            // For example, the first sentence waits 2,500 ms and later ones 6,000 ms. After the
            // fallback has spoken, the wait is 0, which only takes clips already finished.
            val wait = if (skipWait) 0L else if (first) firstWaitMs else nextWaitMs
            // A null here means a timeout, a failed call, or tts returning null.
            val wav = if (wait == 0L) {
                if (clip.isCompleted) clip.await() else null
            } else withTimeoutOrNull(wait) { clip.await() }
            // interrupted (stop) / session closed / a newer stream superseded
            // this one -> say nothing more
            if (!isActive || closed || generation != myGen) {
                clip.cancel()
                break
            }
            // Called before the audio, including for sentences that end up unvoiced.
            onSentence(s)
            when {
                wav != null -> { play(wav, onLevel); played++ }
                else -> {
                    // Drops a clip that arrived too late so its download stops.
                    clip.cancel()
                    val fb = fallback
                    var spoken = false
                    if (fb != null) {
                        spoken = fb(s, onLevel)
                    }
                    if (spoken) {
                        // Stays set for the rest of this stream.
                        skipWait = true
                        played++
                        lastError = null
                    } else Log.w("Live", "no voice for: ${s.take(40)}")
                }
            }
            first = false
        }
        // stop tts calls that were never awaited
        val rest = coroutineContext[Job]?.children
        rest?.forEach { it.cancel() }
        // Resets the level meter once the stream ends.
        onLevel(0f)
    }

    /** Silence right now, abandon the rest. The session stays open. */
    fun stop() {
        // Makes a running speakStream break after its current wait.
        generation++
        track?.apply { runCatching { pause(); flush() } }
        track = null
        VoiceMouth.silence()
    }

    /** Stops playback for good; later streams say nothing. Idempotent. */
    fun close() {
        // Set before stop() so nothing new starts once playback is cut.
        closed = true
        stop()
    }

    companion object {
        // Splits after . ! ? (and their full-width forms) only when whitespace
        // follows; newlines count as spaces.
        private val SENTENCE_END = Pattern.compile("(?<=[.!?。！？])\\s+")
        /**
         * For example, "Hi. How are you?\nFine" gives "Hi.", "How are you?" and "Fine". The
         * lookbehind keeps the punctuation, and "3.5" stays whole because no whitespace follows
         * the dot.
         */
        fun sentences(text: String): List<String> =
            SENTENCE_END.split(text.replace("\n", " ").trim()).map { it.trim() }.filter { it.isNotEmpty() }
    }
}
