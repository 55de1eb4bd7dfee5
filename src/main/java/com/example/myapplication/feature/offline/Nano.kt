/*
 * Wraps one lazily created ML Kit prompt client for on-device generation. ask returns the first
 * candidate's text, or an empty string when there is none; download and status report readiness,
 * and download defers to status when the stream never signals completion.
 */
package com.example.myapplication.feature.offline

import com.google.mlkit.genai.common.DownloadStatus
import com.google.mlkit.genai.prompt.Generation
import com.google.mlkit.genai.prompt.GenerationConfig

object Nano {

    /** On-device model from ML Kit GenAI Prompt, created on first use. */
    private val model by lazy {
        Generation.getClient(GenerationConfig())
    }

    /** One-shot prompt to the local model; returns the generated text. */
    suspend fun ask(prompt: String): String =
        model.generateContent(prompt).candidates.firstOrNull()?.text.orEmpty()

    /** Download the model, streaming until done; returns true once it's ready. */
    suspend fun download(): Boolean {
        var done = false
        // Errors from the download stream are swallowed here, so a failed download still falls
        // through to the status check below.
        runCatching {
            model.download().collect { status ->
                if (status is DownloadStatus.DownloadCompleted) done = true
            }
        }
        if (done) return true
        return status() == "ready"
    }

    /** "ready" when the model is on the device, else "download" / "none". */
    suspend fun status(): String = runCatching {
        // Status codes: 1 and 2 mean downloadable or downloading, 3 means available.
        when (model.checkStatus()) {
            3 -> "ready"

            1,
            2 -> "download"

            else -> "none"
        }
    }.getOrDefault("none")
}
