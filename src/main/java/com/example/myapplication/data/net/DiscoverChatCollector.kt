/*
 * Accumulates one streamed chat round into caller-owned buffers: text events append to the
 * StringBuilder, source events extend the list, a failure event aborts collection with
 * ApiException, and other events are ignored.
 */
package com.example.myapplication.data.net

import kotlinx.coroutines.flow.FlowCollector

/** Sorts a streamed round into its text and its sources; throws on a failure event. */
internal class DiscoverChatCollector(
    private val text: StringBuilder,
    private val sources: MutableList<ApiSource>,
) : FlowCollector<StreamEvent> {
    override suspend fun emit(value: StreamEvent) {
        when (value) {
            is StreamEvent.Text -> text.append(value.text)
            is StreamEvent.Sources -> sources.addAll(value.sources)
            is StreamEvent.Failure -> throw ApiException(value.message)
            else -> Unit
        }
    }
}
