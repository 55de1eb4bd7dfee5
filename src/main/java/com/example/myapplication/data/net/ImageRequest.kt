/*
 * Serializable payload of a prompt, with optional image and aspect ratio, both nullable.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ImageRequest(
    val prompt: String,
    val image: ApiImage? = null,
    val aspectRatio: String? = null
)
