/*
 * Turns pairs of event name and JSON payload from the Deep Research stream into typed
 * ResearchEvents on the wrapped collector. Each payload is parsed once into a JsonObject. Payloads
 * that do not parse, and unknown event names, are dropped. Fields are read leniently, and missing
 * values fall back to defaults, so a partial event still goes out.
 */
package com.example.myapplication.data.net

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/** Decodes the Deep Research event stream into [ResearchEvent]s. */
internal class ResearchCollector(
    private val out: FlowCollector<ResearchEvent>,
    private val api: AiApi,
) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        val (event, data) = value
        val obj = runCatching { api.json.decodeFromString<JsonObject>(data) }
            .getOrNull() ?: return
        // Gives content only when the field is a JsonPrimitive. An array or object gives null.
        fun str(key: String) = (obj[key] as? JsonPrimitive)?.content
        // Numbers are read from their text form, so both 3 and "3" give 3. A missing or unparsable
        // value becomes 0, e.g. "i":"x" gives i = 0.
        when (event) {
            "plan" -> out.emit(
                ResearchEvent.Plan(
                    (obj["parts"] as? JsonArray)
                        ?.map { it.jsonPrimitive.content } ?: emptyList()
                )
            )

            "step" -> out.emit(
                ResearchEvent.Step(
                    i = str("i")?.toIntOrNull() ?: 0,
                    status = str("status").orEmpty(),
                    sources = str("sources")?.toIntOrNull() ?: 0,
                )
            )

            "sources" -> obj["sources"]?.let {
                // Emitted only when the "sources" key exists. Its value is decoded as a list of
                // ApiSource, and an error from that decode is thrown out of emit.
                out.emit(
                    ResearchEvent.Sources(
                        api.json.decodeFromJsonElement(
                            ListSerializer(ApiSource.serializer()), it
                        )
                    )
                )
            }
            "writing" -> out.emit(ResearchEvent.Writing)
            "text" -> out.emit(ResearchEvent.Text(str("t").orEmpty()))
            "done" -> out.emit(ResearchEvent.Done)
            "usage" -> {
                // "left" is parsed as a double and then truncated toward zero, e.g. "2.9" gives 2.
                // A missing or non-numeric value emits no usage event.
                val left = str("left")?.toDoubleOrNull()
                if (left != null) {
                    out.emit(ResearchEvent.Usage(left.toInt()))
                }
            }

            "error" -> out.emit(
                ResearchEvent.Failure(str("message") ?: "Deep Research stopped."))
        }
    }
}
