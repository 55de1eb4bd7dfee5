/*
 * Turns a stream of events into a growing side-chat answer: each text or failure event extends one
 * shared buffer, then the whole side conversation is republished.
 */
package com.example.myapplication.feature.chat

import com.example.myapplication.data.net.StreamEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Gathers a side chat answer and publishes the text so far as the model's turn while it
 * streams in.
 */
private class SideStreamCollector(
    private val text: StringBuilder,
    private val model: ChatViewModel,
    private val turns: List<ChatViewModel.SideTurn>,
) : FlowCollector<StreamEvent> {

    override suspend fun emit(value: StreamEvent) {
        // Other event kinds return early without publishing, and a failure gets a blank-line
        // separator only when text already exists.
        when (value) {
            is StreamEvent.Text -> text.append(value.text)
            is StreamEvent.Failure ->
                text.append(if (text.isEmpty()) "" else "\n\n").append("⚠️ ").append(value.message)
            else -> return
        }
        model.side.value = turns + ChatViewModel.SideTurn("model", text.toString())
    }
}
