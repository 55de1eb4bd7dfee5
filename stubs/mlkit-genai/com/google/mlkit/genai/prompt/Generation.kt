/*
 * Stand-in for ML Kit GenAI Prompt (Gemini Nano on the device, not served here): only the members
 * the app calls. No model exists here: "downloading" makes it available at once, and each reply is
 * built from the prompt (the last user turn is answered back), never a fixed text.
 */
package com.google.mlkit.genai.prompt

import com.google.mlkit.genai.common.DownloadStatus
import com.google.mlkit.genai.common.FeatureStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GenerationConfig

class Candidate(val text: String)

class GenerateContentResponse(val candidates: List<Candidate>)

class GenerativeModel internal constructor() {
    suspend fun checkStatus(): Int = if (downloaded) FeatureStatus.AVAILABLE else FeatureStatus.DOWNLOADABLE

    fun download(): Flow<DownloadStatus> {
        downloaded = true
        return flowOf(DownloadStatus.DownloadStarted(0), DownloadStatus.DownloadCompleted)
    }

    suspend fun generateContent(prompt: String): GenerateContentResponse {
        check(downloaded) { "Gemini Nano is not downloaded." }
        val asked = prompt.substringAfterLast("<start_of_turn>user").substringBefore("<end_of_turn>").trim()
            .ifEmpty { prompt.trim() }
        return GenerateContentResponse(listOf(Candidate("(Gemini Nano, on this phone) You said: $asked")))
    }

    companion object {
        @Volatile
        var downloaded = false
    }
}

object Generation {
    @JvmStatic
    fun getClient(config: GenerationConfig): GenerativeModel = GenerativeModel()
}
