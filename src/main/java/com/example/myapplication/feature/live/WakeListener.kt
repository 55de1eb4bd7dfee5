/*
 * Runs a wake-phrase loop tied to a lifecycle. On resume it starts a SpeechInput session and
 * checks each partial and final transcript against the normalized phrase, calling the newest
 * onWake on a match. Each miss reschedules an attempt on a main-thread Handler with a growing
 * delay, and listening gives up after too many misses. Some audio streams are muted around each
 * start and unmuted 900 ms later. Pause and disposal cancel pending posts, stop input and unmute,
 * while the local functions and callbacks share state through single-element arrays.
 */
package com.example.myapplication.feature.live

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Listens for the wake phrase while the lifecycle owner is resumed.
 * System and notification streams (and music, when nothing is playing) are muted
 * briefly while the recogniser starts, then restored. Listening is skipped while
 * [WakeGate.quietAfterLive] is set and backs off after repeated empty attempts.
 */
@androidx.compose.runtime.Composable
fun WakeListener(enabled: Boolean, phrase: String, languageTag: String, onWake: () -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The long-lived callbacks read this state, so they call the latest onWake without restarting
    // the effect when only the lambda changes.
    val wake = rememberUpdatedState(onWake)

    DisposableEffect(enabled, phrase, languageTag, lifecycleOwner) {
        val permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        // The empty disposer means nothing is registered here, and permission is rechecked only
        // when one of the effect keys changes.
        if (!enabled || !permitted) return@DisposableEffect onDispose { }

        val target = normalize(phrase)
        val running = booleanArrayOf(false)
        // This is lateinit because the callbacks that use it are built before SpeechInput is
        // constructed; it is assigned before any observer is added.
        lateinit var input: SpeechInput
        val handler = Handler(Looper.getMainLooper())
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Only streams whose mute call succeeded are recorded, so unmute restores just those.
        val muted = mutableListOf<Int>()
        val misses = intArrayOf(0)          // consecutive attempts that caught no phrase

        fun unmute() {
            for (id in muted) runCatching { audio.adjustStreamVolume(id, AudioManager.ADJUST_UNMUTE, 0) }
            muted.clear()
        }

        // Start listening quietly: silence briefly before SpeechInput opens the mic.
        fun startQuietly() {
            if (running[0] && !WakeGate.quietAfterLive) {
                // Unmute anything left muted from a previous attempt
                unmute()

                val streams = buildList {
                    add(AudioManager.STREAM_SYSTEM)
                    add(AudioManager.STREAM_NOTIFICATION)
                    // Music is muted only when nothing is playing, so active playback is not
                    // silenced.
                    if (!audio.isMusicActive) add(AudioManager.STREAM_MUSIC)
                }
                for (id in streams) {
                    val ok = !audio.isStreamMute(id) &&
                        runCatching { audio.adjustStreamVolume(id, AudioManager.ADJUST_MUTE, 0) }.isSuccess
                    if (ok) muted.add(id)
                }
                input.start(languageTag, quiet = false)

                // Restore sounds after a short window
                handler.postDelayed({ unmute() }, 900)
            }
        }

        fun scheduleRetry() {
            if (!running[0]) return
            misses[0] += 1
            val totalMisses = misses[0]
            // For example, the third miss waits 3000 ms and misses eight onward are capped at 8000
            // ms. The ninth miss stops listening instead of posting.
            val delay = (1000L * totalMisses).coerceAtMost(8000L)
            if (totalMisses > 8) {
                Log.i("Live", "wake word paused after a quiet spell")
                running[0] = false
                return
            }
            handler.postDelayed({ startQuietly() }, delay)
        }

        /** @return true when the phrase was caught and listening was halted. */
        fun checkWakePhrase(text: String): Boolean {
            val heard = normalize(text)
            if (target.isNotEmpty() && heard.contains(target)) {
                Log.i("Live", "wake phrase heard")
                running[0] = false
                input.stop()
                wake.value()
                return true
            }
            return false
        }

        val callbacks = object : SpeechCallbacks {
            override fun onPartial(text: String) {
                // A match has already cleared running, so no retry follows; resetting misses gives
                // a fresh back-off later.
                if (checkWakePhrase(text)) {
                    misses[0] = 0
                }
            }

            override fun onFinal(text: String) {
                if (!checkWakePhrase(text)) {
                    // This subtracts two, floored at zero, before scheduleRetry adds one. From
                    // three misses the count goes to one and then two, so the next retry waits
                    // 2000 ms.
                    misses[0] = maxOf(0, misses[0] - 2)   // a spoken attempt eases the back-off
                    scheduleRetry()
                }
            }

            override fun onLevel(rmsdB: Float) { /* quiet: no VU meter here */ }

            override fun onNothing(timedOut: Boolean) {
                if (timedOut) {
                    // No retry is scheduled, so only the next ON_RESUME restarts listening.
                    running[0] = false   // sustained silence: stop until next resume
                } else {
                    scheduleRetry()
                }
            }
        }

        input = SpeechInput(context, callbacks)

        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // While the gate is set, running stays false and every retry path returns
                    // early.
                    if (input.available && !WakeGate.quietAfterLive) {
                        running[0] = true
                        misses[0] = 0
                        startQuietly()
                    }
                }
                Lifecycle.Event.ON_PAUSE -> {
                    running[0] = false
                    handler.removeCallbacksAndMessages(null)
                    input.stop()
                    unmute()
                }
                else -> Unit
            }
        }
        // Clear the quiet-after-live gate once the activity stops.
        val activity = findActivity(context) as? androidx.activity.ComponentActivity
        val stopObserver = LifecycleEventObserver { _, ev ->
            if (ev == Lifecycle.Event.ON_STOP) {
                // Clearing the gate on the activity's ON_STOP lets the next resume listen again.
                WakeGate.quietAfterLive = false
            }
        }
        activity?.lifecycle?.addObserver(stopObserver)

        // A newly added observer is brought up to the current state, so ON_RESUME fires
        // immediately if the owner is already resumed.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            activity?.lifecycle?.removeObserver(stopObserver)
            running[0] = false
            handler.removeCallbacksAndMessages(null)
            input.stop()
            unmute()
        }
    }
}

/**
 * Lowercases the text, drops everything but letters, digits and spaces, collapses runs of spaces
 * and trims. For example, "Hey, there!" becomes "hey there", so punctuation in transcripts does
 * not block a match.
 */
private fun normalize(text: String): String =
    text.lowercase()
        .replace(Regex("[^\\p{L}\\p{N} ]"), "")
        .replace(Regex("\\s+"), " ")
        .trim()

/**
 * Unwraps the ContextWrapper chain through baseContext until it finds an Activity. It returns null
 * if the chain ends without one.
 */
private fun findActivity(context: Context): android.app.Activity? {
    var ctx = context
    while (ctx is android.content.ContextWrapper) {
        if (ctx is android.app.Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}
