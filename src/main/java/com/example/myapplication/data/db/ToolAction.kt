/*
 * Serializable action record where only type and title are required; detail and url may be omitted
 * when decoding.
 */
package com.example.myapplication.data.db

import kotlinx.serialization.Serializable

@Serializable
data class ToolAction(
    val type: String,
    val title: String,
    val detail: String = "",
    val url: String = ""
)
