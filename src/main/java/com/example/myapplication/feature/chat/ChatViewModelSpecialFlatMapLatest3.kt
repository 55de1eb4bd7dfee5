/*
 * Forwards gems.observe(threadId) into the collector, or a single null when threadId is null;
 * emitAll keeps collecting until that flow completes.
 */
package com.example.myapplication.feature.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun chatViewModelSpecialFlatMapLatest3(
    collector: FlowCollector<Any?>,
    threadId: String?,
    model: ChatViewModel
) {
    val flow: Flow<Any?> = (if (threadId == null) flowOf(null) else model.gems.observe(threadId))
    (collector).emitAll(flow)
}
