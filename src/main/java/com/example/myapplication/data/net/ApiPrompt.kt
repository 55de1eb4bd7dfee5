/*
 * Serializable prompt record that requires id and text; topic defaults to an empty string when
 * omitted.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ApiPrompt(
    val id: String,
    val text: String,
    val topic: String = "",
)
