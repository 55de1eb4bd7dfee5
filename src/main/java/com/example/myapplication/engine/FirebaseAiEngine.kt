/*
 * Declares a local chat model name and endpoint. It also holds a map from two normalized Tedim
 * phrasings to one English question, and the normalize helper that produces keys of that form.
 * generateResponse, however, always throws.
 */
package com.example.myapplication.engine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

object FirebaseAiEngine {
    private const val TAG = "FirebaseAiEngine"

    const val MODEL_NAME = "qwen2.5:3b"
    private const val CHAT_URL = "http://127.0.0.1:11434/api/chat"

    private val knownQuestions = mapOf(
        "tu laitak leitung ah kua hau pen" to "Who is the richest person in the world right now?",
        "tulai tak lei tung ah kua hau pen" to "Who is the richest person in the world right now?"
    )

    private fun normalize(input: String): String {
        return input
            .lowercase(Locale.ROOT)
            .replace(Regex("[?!.,]"), "")
            .trim()
            .replace(Regex("\\s+"), " ")
    }

    suspend fun generateResponse(
        prompt: String,
        preferredLanguage: String = "TEDIM",
        context: List<String> = emptyList()
    ): String = withContext(Dispatchers.IO) {
        // Switches to Dispatchers.IO and then throws IllegalStateException on every call, so
        // callers must catch it. The prompt, preferredLanguage and context arguments are never
        // read.
        throw IllegalStateException("Local Ollama is available only in debug builds.")
    }
}
