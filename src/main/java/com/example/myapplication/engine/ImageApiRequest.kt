/*
 * Carries an image prompt, an optional negative prompt and an aspect ratio defaulting to 1:1.
 */
package com.example.myapplication.engine

data class ImageApiRequest(
    val prompt: String,
    val negativePrompt: String? = null,
    val aspectRatio: String = "1:1"
)
