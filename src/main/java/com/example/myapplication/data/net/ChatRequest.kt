/*
 * Serializable chat request carrying the message list, a mode string, the context and an optional
 * gem.
 */
package com.example.myapplication.data.net

import kotlinx.serialization.Serializable

@Serializable
data class ChatRequest(
    val messages: List<ApiMessage>,
    val mode: String,
    val context: ApiContext,
    val gem: ApiGem? = null,
)
