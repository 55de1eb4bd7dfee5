/*
 * Holds a serializable music-plan request in which only the prompt is required and every other
 * field has a default.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiMusicPlanRequest(
    val prompt: String,
    val lyrics: String = "",
    val instrumental: Boolean = false,
    val language: String = "",
    val seconds: Int = 120,
)
