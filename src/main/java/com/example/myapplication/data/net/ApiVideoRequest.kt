/*
 * Serializable request with a required prompt; image, aspect ratio and seconds have defaults.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiVideoRequest(
    val prompt: String,
    val image: ApiImage? = null,
    val aspectRatio: String = "16:9",
    val seconds: Int = 8,
)
