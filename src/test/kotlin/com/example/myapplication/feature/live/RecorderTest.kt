/*
 * Drives Recorder.record through Robolectric's ShadowAudioRecord, which mic() feeds with a
 * generated 16 kHz signal. That signal is a loud 440 Hz tone for a set time, then either a faint
 * alternating hum or exact zeros. The first test checks that speech followed by a pause ends the
 * take, that the take is saved as a 16 kHz WAV, and that level callbacks arrive. The second checks
 * that an all-zero input gives null and sets silenced. Each test installs its source before
 * recording, and tearDown clears it afterwards.
 */
package com.example.myapplication.feature.live

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
class RecorderTest {
    private val file = File(ApplicationProvider.getApplicationContext<Context>().cacheDir, "rec.wav")

    /** The microphone: [speechMs] of a 440 Hz tone, then a quiet room (or exact zeros). */
    private fun mic(speechMs: Int, zeros: Boolean = false) {
        // The sample counter lives outside the source, so successive reads continue one stream
        // instead of restarting the tone.
        var at = 0L
        val source = object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                for (i in 0 until sizeInShorts) {
                    // There are 16 samples per millisecond at 16 kHz, so speechMs = 800 gives
                    // 12,800 tone samples.
                    val speaking = at++ < speechMs * 16L
                    audioData[offsetInShorts + i] = when {
                        // The tone's amplitude is 12000 of a possible 32767. The quiet branch
                        // alternates +20 and -20, which is low but not exact silence.
                        speaking -> (12000 * sin(at * 2 * Math.PI * 440 / 16000)).toInt().toShort()
                        zeros -> 0
                        else -> (if (at % 2 == 0L) 20 else -20).toShort()
                    }
                }
                // Reports every requested sample as read, so the recorder never sees a short read.
                return sizeInShorts
            }
        }
        ShadowAudioRecord.setSourceProvider { source }
    }

    @After fun tearDown() = ShadowAudioRecord.clearSource()

    @Test
    fun speechIsSavedAsA16kWavAndAPauseEndsIt() = runBlocking {
        mic(speechMs = 800)
        val levels = mutableListOf<Float>()
        val wav = Recorder().record(file, pushToTalk = false) { levels += it }!!
        val bytes = wav.readBytes()
        val header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(bytes, 0, 4))
        // Offset 24 of the standard 44-byte WAV header holds the sample rate.
        assertEquals(16000, header.getInt(24))
        // About 0.8 s of speech and the ~1 s pause that ended it, far below the 60 s cap.
        val seconds = (bytes.size - 44) / 32000.0
        // 32000 bytes per second is 16000 mono 16-bit samples; the 44 header bytes are left out.
        assertTrue("$seconds s", seconds in 1.5..3.0)
        assertTrue(levels.max() > 0.5f)
        assertEquals(0f, levels.last())
    }

    @Test
    fun aMutedMicrophoneGivesNothingAndSaysWhy() = runBlocking {
        mic(speechMs = 0, zeros = true)
        val recorder = Recorder()
        assertNull(recorder.record(file, pushToTalk = false) { })
        // silenced tells the caller why null came back: the input was exact zeros, not merely
        // quiet.
        assertTrue(recorder.silenced)
    }
}
