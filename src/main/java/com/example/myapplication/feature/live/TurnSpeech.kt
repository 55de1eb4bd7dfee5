/*
 * Runs one spoken reply turn. A launched job collects the chat reply into the sentence channel and
 * retries once if nothing came back. Meanwhile this coroutine hands the same channel to the player
 * and mirrors its text and level into the UI state. The channel is the only handoff between the
 * two sides, and any failure text is written into the shared failure reference.
 */
package com.example.myapplication.feature.live

import android.util.Log
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.db.ToolAction
import com.example.myapplication.data.net.ChatRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// One listening turn: the reply is collected in the background while its sentences are spoken.
// The sentence channel is closed once collecting ends, whether it succeeded or failed.
internal class TurnSpeech(
    private val model: LiveViewModel,
    private val sentences: Channel<String>,
    private val settings: AppSettings,
    private val failure: Ref.ObjectRef<String?>,
    private val request: ChatRequest,
    private val spoken: StringBuilder,
    private val started: Long,
    private val cards: MutableList<ToolAction>,
) {

    suspend fun run(scope: CoroutineScope) {
        // Collection runs in its own job so that speaking below starts without waiting for it.
        scope.launch {
            try {
                // At most two attempts, numbered 0 and 1.
                for (attempt in 0..1) {
                    // Each attempt gets a fresh flag, so a reply from an earlier attempt is never
                    // counted.
                    val replied = Ref.BooleanRef()
                    val collector = launch {
                        model.collectLive(request, failure, replied, spoken, started, sentences, settings, cards)
                    }
                    // Runs alongside the collector for this attempt and is stopped once the collector ends.
                    val watchdog = launch { turnWatchdog(attempt, replied, started, collector) }
                    collector.join()
                    watchdog.cancel()
                    // Retrying stops after a reply, an already recorded failure, or a closed
                    // model.
                    if (replied.element || failure.element != null || model.closed) break
                    // No reply yet: the first attempt asks again, the second reports the failure.
                    if (attempt == 0) Log.i("Live", "asking again") else {
                        failure.element = "Live is taking too long right now. Tap to try again."
                    }
                }
            } finally {
                // Closing here also covers throws and cancellation, so the speaking side always
                // sees the stream end.
                sentences.close()
            }
        }
        // Sentences are spoken and captions appended as they finish.
        model.player.speakStream(sentences, model.gem?.voice ?: settings.voice,
            onSentence = { t -> model._ui.update {
                // Only the 12 newest captions are kept; with 12 shown, adding one drops the
                // oldest.
                it.copy(status = LiveStatus.SPEAKING, captions = (it.captions + Caption(false, t)).takeLast(12)) } },
            onLevel = { l -> model._ui.update { it.copy(level = l) } })
    }
}
