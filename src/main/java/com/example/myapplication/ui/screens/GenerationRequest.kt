/*
 * Bundles one generation call's query, prior history strings and optional attachment; defaults
 * append a user message and edit nothing.
 */
package com.example.myapplication.ui.screens

import com.example.myapplication.data.models.ChatAttachment
import com.example.myapplication.data.models.ChatMessage

internal data class GenerationRequest(
    val query: String,
    val history: List<String>,
    val attachment: ChatAttachment? = null,
    // 是否需要追加用户消息
    val addUserMessage: Boolean = true,
    val editedMessage: ChatMessage? = null // 编辑消息替换时，要更新的用户消息
)
