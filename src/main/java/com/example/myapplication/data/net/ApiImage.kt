/*
 * Serializable record that pairs a MIME type string with its data string.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiImage(
    val mimeType: String,
    val data: String,
)
