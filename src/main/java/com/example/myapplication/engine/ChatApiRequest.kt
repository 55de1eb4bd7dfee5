/*
 * Chat request whose defaults are tedim, the "default" conversation and allowed fallback.
 */
package com.example.myapplication.engine

data class ChatApiRequest(
    val message: String,
    val language: String = "tedim",
    val conversation_id: String = "default",
    val history: List<String> = emptyList(),
    val allow_fallback: Boolean = true,
    val attachments: List<AttachmentPayload>? = null
)
