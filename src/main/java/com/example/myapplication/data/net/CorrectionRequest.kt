/*
 * Serializable payload carrying a question, its answer and a correction text.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class CorrectionRequest(
    val question: String,
    val answer: String,
    val correction: String
)
