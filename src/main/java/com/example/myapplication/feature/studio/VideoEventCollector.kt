/*
 * Maps each (event name, data) pair of the video stream onto view model state. Progress sets the
 * part counter, and a video event saves the MP4 on the IO dispatcher together with its note. Error
 * and usage events report a message or the remaining credits, and other event names are ignored.
 */
package com.example.myapplication.feature.studio

import com.example.myapplication.feature.chat.CreditsNudge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/** Routes the video stream: parts, then the finished MP4. */
internal class VideoEventCollector(private val viewModel: StudioViewModel) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        val (eventName, data) = value
        when (eventName) {
            "progress" -> {
                val part = viewModel.field(data, "part")
                val parts = viewModel.field(data, "parts")
                // The counter updates only when both values exist and parts is not "1": part "2"
                // and parts "3" show "2 / 3".
                if (part != null && parts != null && parts != "1") viewModel.videoPart.value = "$part / $parts"
            }

            "video" -> {
                val videoData = viewModel.field(data, "data") ?: return
                viewModel.videoNote.value = viewModel.field(data, "note").orEmpty()
                viewModel.videoFile.value = withContext(Dispatchers.IO) {
                    VideoFileWriter(viewModel, videoData).invoke()
                }
            }

            "error" -> viewModel.streamError(viewModel.field(data, "message") ?: "The video could not be made.")
            "usage" -> viewModel.field(data, "left")?.toDoubleOrNull()
                ?.let { CreditsNudge.usage(it.toInt(), false) }
        }
    }
}
