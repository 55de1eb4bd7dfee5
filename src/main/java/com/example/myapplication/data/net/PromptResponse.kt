/*
 * Serializable prompt state; missing fields decode as no prompt, not ready, zero total.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class PromptResponse(val prompt: ApiPrompt? = null, val ready: Boolean = false, val total: Int = 0)
