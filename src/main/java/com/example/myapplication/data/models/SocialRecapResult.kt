/*
 * Immutable recap of a social post, built from an overview and a theme, with optional point lists.
 */
package com.example.myapplication.data.models

import java.util.UUID

data class SocialRecapResult(
    val id: String = UUID.randomUUID().toString(),
    val platform: SocialPlatform,
    val sourceUrl: String,
    val title: String? = null,
    val recapOverview: String,
    val keyPoints: List<String> = emptyList(),
    val importantFacts: List<String> = emptyList(),
    val mainTheme: String,
    val recapStyle: RecapStyle = RecapStyle.STANDARD,
    val outputLanguage: String = "TEDIM",
    val sourceType: String = "Source unspecified",
    val createdAt: Long = System.currentTimeMillis()
)
