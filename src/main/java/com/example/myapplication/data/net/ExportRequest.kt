/*
 * Serializable payload pairing text with a format string and an optional title.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ExportRequest(
    val text: String,
    val format: String,
    val title: String = ""
)
