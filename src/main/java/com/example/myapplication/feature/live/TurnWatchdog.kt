/*
 * Watches collectLive through the shared heard flag. Running beside the collector job, it sleeps
 * 15 or 25 seconds, then cancels that job if no event has arrived.
 */
package com.example.myapplication.feature.live

import android.util.Log
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * Cancels the live request if nothing has been heard after 15 s on the first attempt,
 * or after 25 s on later ones.
 */
internal suspend fun turnWatchdog(
    attempt: Int,
    heard: Ref.BooleanRef,
    started: Long,
    collector: Job,
) {
    val seconds = if (attempt == 0) 15L else 25L
    delay(seconds * 1_000)
    if (!heard.element) {
        Log.w("Live", "no reply after ${System.currentTimeMillis() - started} ms")
        collector.cancel()
    }
}
