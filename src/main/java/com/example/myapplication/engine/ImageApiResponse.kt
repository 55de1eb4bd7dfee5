/*
 * Holds one image result; every field has a default, with aspect_ratio defaulting to 1:1.
 */
package com.example.myapplication.engine

data class ImageApiResponse(
    val image_id: String = "",
    val image_url: String = "",
    val prompt: String = "",
    val aspect_ratio: String = "1:1",
    val status: String = ""
)
