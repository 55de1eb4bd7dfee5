/*
 * The audio side feeds PCM blocks to measure in playback order. Each call derives every pose value
 * from that block and the level of the block before it, then stamps the time. The renderer reads
 * the volatile fields from its own thread and uses fresh to tell live data from stale data.
 * Calling newResponse or silence between utterances keeps an old level from triggering a closure.
 */
package com.example.myapplication.feature.avatar.three

import kotlin.math.sqrt

/**
 * Live mouth data from the spoken audio: rough vowel and lip-closure estimates
 * for each block of PCM. The energy of the sample-to-sample differences and the
 * zero-crossing rate estimate how bright the sound is: /i/,/e/ are bright,
 * /u/,/o/ dark, a loud dark sound opens the jaw as /a/, and a sharp drop after
 * a loud block is read as a bilabial closure (m/b/p).
 *
 * The audio side calls [measure]; the renderer reads the values and checks [fresh].
 */
internal object VoiceMouth {
    // /a/ = jaw open, /i e/ = wide, /u o/ = round, mbp = lips closed (m/b/p).
    @Volatile var aa = 0f
        private set
    @Volatile var ee = 0f
        private set
    @Volatile var oo = 0f
        private set
    @Volatile var mbp = 0f
        private set
    @Volatile var level = 0f
        private set
    /**
     * Nanosecond timestamp of the last measured block; 0 means nothing has been measured since the
     * last silence, which makes fresh return false.
     */
    @Volatile var at = 0L
        private set

    /** Counts utterances; bumped by [newResponse]. */
    @Volatile var response = 0
        private set

    /** Starts a new utterance: clears the previous pose and bumps [response]. */
    fun newResponse() { silence(); response++ }

    // Level of the previous block, used for the closure test.
    private var lastOpen = 0f

    /** Clears all pose values so the mouth closes at once. */
    fun silence() {
        aa = 0f; ee = 0f; oo = 0f; mbp = 0f; level = 0f
        at = 0L; lastOpen = 0f
    }

    /** True if a block was measured within the last 160 ms. */
    fun fresh(): Boolean = at != 0L && System.nanoTime() - at < 160_000_000L

    /**
     * Estimates level, vowel shapes and lip closure from [samples] samples of
     * [pcm] starting at [offset].
     */
    fun measure(pcm: ShortArray, offset: Int, samples: Int) {
        // A block of 0 or 1 samples changes nothing, so the old pose and timestamp stay and fresh
        // expires on its own.
        if (samples <= 1) return
        var crossings = 0; var energy = 0.0; var deltas = 0.0; var prev = pcm[offset]
        for (k in offset until offset + samples) {
            val s = pcm[k]
            energy += s.toDouble() * s
            val d = (s - prev).toDouble()
            deltas += d * d
            if ((s >= 0) != (prev >= 0)) crossings++
            prev = s
        }
        val rms = (sqrt(energy / samples) / 32768.0).toFloat()
        val mean = if (energy > 0) (deltas / energy).toFloat() else 0f
        // Maps a difference-to-energy ratio of 0.12..0.82 onto 0..1; for example, a ratio of 0.47
        // gives bright 0.5, and a silent block (ratio 0) gives 0.
        val bright = ((mean - 0.12f) / 0.7f).coerceIn(0f, 1f)
        val bilabColdStart = lastOpen       // level of the previous block
        level = (rms * 7f).coerceIn(0f, 1f)
        ee = level * bright
        // A dark sound rounds strongly only at a low zero-crossing rate: with level 1 and bright
        // 0, 5 crossings per 100 samples give oo 0.9, while 10 per 100 give 0.4.
        oo = level * (1f - bright) * if (crossings.toFloat() / samples < 0.08f) 0.9f else 0.4f
        aa = (level * (1f - bright * 0.7f) - 0.5f * oo).coerceAtLeast(0f)
        // A sharp drop from a loud block reads as a closure (m/b/p); otherwise the closure fades out.
        mbp = if (bilabColdStart > 0.22f && level < bilabColdStart * 0.45f) 1f else mbp * 0.6f
        lastOpen = level
        at = System.nanoTime()
    }
}
