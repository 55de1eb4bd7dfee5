/*
 * Serializable request holding a question, with an optional language that has a default.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiResearchRequest(
    val question: String,
    val language: String = "",
)
