/*
 * Captures microphone audio as 16 kHz mono 16-bit PCM on the IO dispatcher, reports a scaled
 * loudness for each chunk, and writes a WAV file only if speech was detected. The loop ends on
 * stopFlag, cancellation, 2.5 s of exact zeros before speech (which sets silenced), about 950 ms
 * of quiet after speech in hands-free mode, or 60 s of audio. stopFlag may be set from another
 * thread, and silenced tells the caller why null came back.
 */
package com.example.myapplication.feature.live

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.max
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/** Voice recorder: 16 kHz mono PCM16 → WAV, with optional silence stop. */
class Recorder {
    @Volatile var stopFlag = false
    @Volatile var silenced = false
        private set

    /**
     * This is a 44-byte little-endian PCM header: RIFF size is 36 plus the data length, then a
     * 16-byte fmt chunk with format 1, one channel, byte rate sampleRate*2, block align 2 and 16
     * bits.
     */
    private fun wavHeader(dataLen: Int, sampleRate: Int): ByteArray {
        val hdr = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        hdr.put("RIFF".toByteArray()); hdr.putInt(36 + dataLen); hdr.put("WAVE".toByteArray())
        hdr.put("fmt ".toByteArray()); hdr.putInt(16); hdr.putShort(1); hdr.putShort(1)
        hdr.putInt(sampleRate); hdr.putInt(sampleRate * 2); hdr.putShort(2); hdr.putShort(16)
        hdr.put("data".toByteArray()); hdr.putInt(dataLen)
        return hdr.array()
    }

    /**
     * Records into [file] until stopped, until a pause after speech (when not [pushToTalk]),
     * or until the size cap. Returns null if no speech was detected or recording failed.
     */
    @SuppressLint("MissingPermission")
    suspend fun record(
        file: File,
        pushToTalk: Boolean,
        onLevel: (Float) -> Unit,
    ): File? = withContext(Dispatchers.IO) {
        // Both flags are reset on each call so a previous stop request or silenced result does not
        // carry over.
        stopFlag = false
        silenced = false
        val sr = 16000
        val minBuf = AudioRecord.getMinBufferSize(sr, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val recorder = AudioRecord(
            MediaRecorder.AudioSource.VOICE_RECOGNITION,
            sr, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBuf * 2,
        )
        val pcm = ByteArrayOutputStream()
        // minBuf is in bytes, so half of it in shorts means each read fills one minBuf worth of
        // bytes.
        val chunk = ShortArray(minBuf / 2)
        var talking = false
        try {
            recorder.startRecording()
            var silentMs = 0L         // ms of all-zero input in a row
            var heardMs = 0L          // total ms above the threshold
            var noiseFloor = 0.02f   // adaptive estimate of room noise (0..1)
            var calibMs = 0L          // ms spent calibrating
            var quietMs = 0L          // ms below the threshold since the last loud chunk
            while (isActive && !stopFlag) {
                val n = recorder.read(chunk, 0, chunk.size)
                // Reads that return zero or an error code are skipped and the loop polls again.
                if (n <= 0) continue
                var sum = 0.0
                val bb = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN)
                for (i in 0 until n) { val s = chunk[i]; sum += s.toDouble() * s; bb.putShort(s) }
                pcm.write(bb.array())
                // RMS is normalised to full scale and boosted 8x: an RMS of 2048 gives
                // 2048/32768*8 = 0.5, and 4096 or more clamps to 1.
                val rms = (sqrt(sum / n) / 32768.0 * 8).toFloat().coerceIn(0f, 1f)
                onLevel(rms)
                // For example, 800 samples at 16000 Hz give 50 ms.
                val chunkMs = (n * 1000L) / sr
                // Only chunks that are entirely zero, as from a muted input, extend the run; any
                // noise resets it.
                if (sum == 0.0) silentMs += chunkMs else silentMs = 0

                // no signal at all before any speech: the input is silenced
                if (!talking && silentMs > 2500) {
                    silenced = true
                    break
                }

                // Speech must be clearly louder than the noise floor for long enough
                // before it counts as talking; silence-stop only applies once talking has begun.
                if (calibMs < 300) {
                    // During roughly the first 300 ms the floor only rises, to 90% of the loudest
                    // level seen, and it is capped at 0.12.
                    noiseFloor = max(noiseFloor, rms * 0.9f).coerceAtMost(0.12f)
                    calibMs += chunkMs
                }
                // The threshold is at least 0.08; with the floor at its 0.12 cap it becomes 0.264.
                val threshold = max(0.08f, noiseFloor * 2.2f)
                if (rms > threshold) {
                    heardMs += chunkMs
                    // heardMs adds up loud chunks even when they are not contiguous and is never
                    // reset; push-to-talk needs 60 ms and hands-free needs 200 ms.
                    if (heardMs >= (if (pushToTalk) 60L else 200L)) talking = true
                    quietMs = 0
                } else quietMs += chunkMs

                // quietMs resets on every loud chunk, so this takes about 950 ms of continuous
                // quiet.
                if (!pushToTalk && talking && quietMs > 950) break
                // cap at 60 s of audio
                if (pcm.size() > 16000 * 2 * 60) break
            }
        } catch (e: Exception) {
            // Any exception returns null, and the finally block still releases the recorder.
            Log.e("Live", "recording failed", e); return@withContext null
        } finally {
            // stop can throw if recording never started, so it is guarded; release and the level
            // reset still follow.
            try { recorder.stop() } catch (_: Throwable) {}
            recorder.release()
            onLevel(0f)
        }
        // No speech, including the silenced case or a stop before talking began, leaves the file
        // unwritten.
        if (!talking) {
            return@withContext null
        }
        val data = pcm.toByteArray()
        // The header is built from the final data length, and any existing file content is
        // replaced.
        file.writeBytes(wavHeader(data.size, sr) + data)
        file
    }
}
