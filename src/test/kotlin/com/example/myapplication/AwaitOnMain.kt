package com.example.myapplication

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper (viewModelScope; with [stepMs], its delays too, that much device time a round) until [get]
 * gives a value, in real time for the stand-ins' threads; fails after [timeoutMs] with [why].
 */
fun <T : Any> awaitOnMain(timeoutMs: Long = 10_000, stepMs: Long = 0, sleepMs: Long = 10, why: () -> String = { "" }, get: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        if (stepMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs)) else shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        Thread.sleep(sleepMs)
    }
    throw AssertionError("timed out${why()}")
}
