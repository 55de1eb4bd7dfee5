/*
 * Feeds the live response stream into holders owned by the caller. Each event sets heard, which is
 * the flag turnWatchdog checks. Sentence text builds up in spoken and is forwarded through the
 * sentences channel. Actions that return a card are added to cards.
 */
package com.example.myapplication.feature.live

import android.util.Log
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.db.ToolAction
import com.example.myapplication.data.net.ChatRequest
import com.example.myapplication.data.net.LiveEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Ref

/**
 * Reads the live stream, passing sentences on and running actions. A failure is recorded
 * in [failure] instead of being thrown.
 */
internal suspend fun LiveViewModel.collectLive(
    request: ChatRequest,
    failure: Ref.ObjectRef<String?>,
    heard: Ref.BooleanRef,
    spoken: StringBuilder,
    started: Long,
    sentences: Channel<String>,
    settings: AppSettings,
    cards: MutableList<ToolAction>,
) {
    try {
        api.live(request).collect { event ->
            heard.element = true
            when (event) {
                is LiveEvent.Sentence -> {
                    if (spoken.isEmpty()) {
                        // An empty spoken buffer marks the first sentence, so this logs the delay
                        // from started to the first sentence.
                        Log.i("Live", "first sentence after ${System.currentTimeMillis() - started} ms")
                    }
                    spoken.append(event.text).append(' ')
                    // The send may suspend until the consumer takes the sentence, which paces
                    // collection.
                    sentences.send(event.text)
                }
                is LiveEvent.Action -> actions.run(event.action, settings)?.let(cards::add)
                is LiveEvent.Failure -> failure.element = event.message
                is LiveEvent.Done -> Unit
            }
        }
    } catch (e: CancellationException) {
        // Cancellation, including cancellation by turnWatchdog, is rethrown rather than recorded
        // as a failure.
        throw e
    } catch (e: Exception) {
        Log.e("Live", "live request failed", e)
        // This replaces any earlier Failure message, and falls back to fixed text when the
        // exception has no message.
        failure.element = e.message ?: "Live is unavailable right now."
    }
}
