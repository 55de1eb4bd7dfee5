package com.example.myapplication.data.models

import java.util.UUID

/**
 * Represents an individual message in the chat.
 */
data class ChatMessage(
    val id: String = UUID.randomUUID().toString(),
    val sessionId: String,
    val sender: String,
    val content: String,
    val timestamp: Long = System.currentTimeMillis(),
    val verifiedStatus: VerificationStatus = VerificationStatus.UNVERIFIED,
    val citations: List<String> = emptyList(),
    val route: TranslationRoute = TranslationRoute.AI_TRANSLATION,
    val confidence: Double = 0.95,
    val attachment: ChatAttachment? = null  // Optional file attachment
)
