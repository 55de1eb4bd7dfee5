/*
 * Forwards the messages of threadId into the collector, or a single empty list when threadId is
 * null; emitAll suspends until that flow completes.
 */
package com.example.myapplication.feature.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun chatViewModelSpecialFlatMapLatest1(
    collector: FlowCollector<Any?>,
    threadId: String?,
    model: ChatViewModel
) {
    val flow: Flow<Any?> = (if (threadId == null) flowOf(emptyList<Any?>()) else model.repo.messages(threadId))
    (collector).emitAll(flow)
}
