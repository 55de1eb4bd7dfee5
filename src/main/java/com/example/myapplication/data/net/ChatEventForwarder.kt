/*
 * Turns string-pair frames into StreamEvents through api.parseEvent and forwards only non-null
 * results, so frames it yields null for are dropped.
 */
package com.example.myapplication.data.net

import kotlinx.coroutines.flow.FlowCollector

/** Parses each streamed frame and re-emits the resulting event. */
internal class ChatEventForwarder(private val api: AiApi, private val collector: FlowCollector<StreamEvent>) :
    FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        api.parseEvent(value.first, value.second)?.let { collector.emit(it) }
    }
}
