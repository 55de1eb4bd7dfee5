/*
 * Stand-in for MediaPipe's LLM Inference task (tasks-genai, not served here): only the members the
 * app calls. It needs the downloaded model file like the real engine, but runs no model: each
 * reply is built from the prompt (the last user turn is answered back), never a fixed text.
 */
package com.google.mediapipe.tasks.genai.llminference

import android.content.Context
import java.io.File

class LlmInference private constructor(private val options: LlmInferenceOptions) : AutoCloseable {

    fun generateResponse(prompt: String): String {
        val asked = prompt.substringAfterLast("<start_of_turn>user").substringBefore("<end_of_turn>").trim()
            .ifEmpty { prompt.trim() }
        return "(${File(options.modelPath).nameWithoutExtension}, offline) You said: $asked".take(options.maxTokens * 4)
    }

    override fun close() {}

    class LlmInferenceOptions private constructor(val modelPath: String, val maxTokens: Int) {
        class Builder internal constructor() {
            private var modelPath = ""
            private var maxTokens = 512
            fun setModelPath(path: String) = apply { modelPath = path }
            fun setMaxTokens(tokens: Int) = apply { maxTokens = tokens }
            fun build() = LlmInferenceOptions(modelPath, maxTokens)
        }

        companion object {
            @JvmStatic
            fun builder() = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun createFromOptions(context: Context, options: LlmInferenceOptions): LlmInference {
            require(File(options.modelPath).isFile) { "Model file not found: ${options.modelPath}" }
            return LlmInference(options)
        }
    }
}
