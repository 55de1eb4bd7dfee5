/*
 * Runs one video job: it loads the optional photo on the IO dispatcher, streams the request's
 * events through a VideoEventCollector, and passes any exception to failed with a fallback
 * message.
 */
package com.example.myapplication.feature.studio

import com.example.myapplication.data.net.ApiVideoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the video request with the optional photo, routes the streamed events
 * into the view model and clears the video stage when the stream ends.
 */
internal class VideoGenerator(
    private val viewModel: StudioViewModel,
    private val photoPath: String?,
    private val prompt: String,
    private val ratio: String,
    private val seconds: Int,
) {
    suspend fun run() {
        try {
            val photo = photoPath?.let {
                withContext(Dispatchers.IO) { VideoImageLoader(it).invoke() }
            }
            viewModel.api.video(
                ApiVideoRequest(prompt.trim(), photo, ratio, seconds),
            ).collect(VideoEventCollector(viewModel))
        } catch (e: Exception) {
            viewModel.failed(e, "The video could not be made.")
        } finally {
            // Runs after both success and failure, so the stage resets even when an error was
            // reported.
            viewModel.videoStage.value = null
        }
    }
}
