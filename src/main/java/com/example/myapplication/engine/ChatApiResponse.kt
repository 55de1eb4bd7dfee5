/*
 * Carries one generated reply with its language, verification status, sources, citations and
 * provider details; every field has a default, so sparse replies still build.
 */
package com.example.myapplication.engine

data class ChatApiResponse(
    val text: String = "",
    val language: String = "tedim",
    val status: String = "AI_GENERATED",
    val verified: Boolean = false,
    val sources: List<String> = emptyList(),
    val citations: List<String> = emptyList(),
    val provider: String? = null,
    val model: String? = null,
    val provider_state: String? = null,
    val is_fallback: Boolean = false,
    val credits_used: Int = 0
)
