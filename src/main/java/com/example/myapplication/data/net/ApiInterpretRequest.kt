/*
 * Serializable request with two required strings, where text and audio are optional and default to
 * null.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiInterpretRequest(
    val a: String,
    val b: String,
    val text: String? = null,
    val audio: ApiImage? = null
)
