package com.example.myapplication.data.models

data class SocialContentMetadata(
    val platform: SocialPlatform,
    val sourceUrl: String,
    val title: String? = null,
    val author: String? = null,
    val extractedText: String? = null,
    val isTranscriptAvailable: Boolean = false,
    val sourceType: String = "Source not extracted",
    val durationSeconds: Int? = null,
    val isPrivateContent: Boolean = false,
)
