/*
 * Forwards repo.chat(threadId) into the collector, or a single null when threadId is null, so
 * collectors receive a cleared value instead of nothing.
 */
package com.example.myapplication.feature.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun chatViewModelSpecialFlatMapLatest2(
    collector: FlowCollector<Any?>,
    threadId: String?,
    model: ChatViewModel
) {
    val flow: Flow<Any?> = (if (threadId == null) flowOf(null) else model.repo.chat(threadId))
    (collector).emitAll(flow)
}
