/*
 * Takes pairs of event name and JSON payload from the live stream and sends one typed event to the
 * wrapped collector for each name it knows. Each payload is parsed once into a JsonObject. Unknown
 * event names emit nothing.
 */
package com.example.myapplication.data.net

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Decodes the live event stream into [LiveEvent]s. "action" events carry
 * an [ApiAction]; "sentence" events carry spoken text.
 */
internal class LiveCollector(
    private val out: FlowCollector<LiveEvent>,
    private val api: AiApi,
) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        val (event, data) = value
        // A payload that is not a JSON object returns early, so nothing is emitted for it, not
        // even a failure.
        val obj = runCatching { api.json.decodeFromString<JsonObject>(data) }
            .getOrNull() ?: return
        // For "action" the raw payload is decoded a second time, as an ApiAction, outside
        // runCatching, so an error from that decode is thrown out of emit.
        when (event) {
            "action" -> out.emit(
                LiveEvent.Action(api.json.decodeFromString<ApiAction>(data)))

            "sentence" -> {
                // A missing "t" gives an empty sentence rather than skipping the event.
                out.emit(
                    LiveEvent.Sentence(
                        obj["t"]?.jsonPrimitive?.content.orEmpty()
                    )
                )
            }

            "done" -> {
                out.emit(
                    LiveEvent.Done(
                        obj["text"]?.jsonPrimitive?.content.orEmpty()
                    )
                )
            }

            "error" -> {
                // If "message" is absent, a fixed text is used, so a failure always carries a
                // message.
                out.emit(
                    LiveEvent.Failure(
                        obj["message"]?.jsonPrimitive?.content
                            ?: "Live is unavailable right now."
                    )
                )
            }
        }
    }
}
