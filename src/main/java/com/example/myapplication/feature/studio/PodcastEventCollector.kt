/*
 * Maps each (event name, data) pair of the podcast stream onto view model state. A script event
 * sets the title, the lines and the stage, and progress events rewrite the stage text. An audio
 * event saves the episode file off the main thread, and error and usage events report a message or
 * the remaining credits. Other event names are ignored.
 */
package com.example.myapplication.feature.studio

import com.example.myapplication.data.net.ApiPodcastLine
import com.example.myapplication.feature.chat.CreditsNudge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Routes the podcast stream: script -> voices -> the ready episode. */
internal class PodcastEventCollector(private val viewModel: StudioViewModel) :
    FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        val (eventName, data) = value
        when (eventName) {
            "script" -> {
                val body = viewModel.json.parseToJsonElement(data) as JsonObject
                viewModel.podTitle.value = body["title"]?.jsonPrimitive?.content.orEmpty()
                // A missing lines key yields an empty list.
                viewModel.podLines.value = body["lines"]?.let {
                    viewModel.json.decodeFromJsonElement(
                        ListSerializer(ApiPodcastLine.serializer()),
                        it,
                    )
                } ?: emptyList()
                viewModel.podStage.value = "voices"
            }

            "progress" -> {
                // Takes the reported count plus one, with a missing or non-numeric count treated
                // as zero: done "2" and total "5" give "voices 3/5", and with no total the text is
                // "voices 3/?".
                val done = (viewModel.field(data, "done")?.toIntOrNull() ?: 0) + 1
                viewModel.podStage.value = "voices ${done}/${viewModel.field(data, "total") ?: "?"}"
            }

            "audio" -> {
                val audio = viewModel.field(data, "data") ?: return
                // Strips everything except letters, digits, spaces, underscores and hyphens, keeps
                // 50 characters, and falls back when the title is blank before or after that step,
                // so "Q&A: Kotlin!" becomes "QA Kotlin".
                val stem = viewModel.podTitle.value
                    .ifBlank { "Audio overview" }
                    .replace(Regex("[^\\p{L}\\p{N} _-]+"), "")
                    .take(50)
                    .ifBlank { "Audio overview" }
                val file = withContext(Dispatchers.IO) { PodcastFileWriter(viewModel, stem, audio).invoke(this) }
                viewModel.podFile.value = file
            }

            "error" ->
                viewModel.streamError(viewModel.field(data, "message") ?: "The audio overview stopped.")

            "usage" ->
                viewModel.field(data, "left")?.toDoubleOrNull()?.let { CreditsNudge.usage(it.toInt(), false) }
        }
    }
}
