/*
 * Builds a single prompt from the content's platform, URL, title, recap style and extracted text,
 * and sends it to the AI provider with no prior messages. It then maps the free-text reply into a
 * SocialRecapResult using simple line heuristics. Only the overview and key points come from the
 * reply; the title, important facts, main theme and source type are built from the metadata and
 * arguments.
 */
package com.example.myapplication.data.services

import com.example.myapplication.data.models.RecapStyle
import com.example.myapplication.data.models.SocialContentMetadata
import com.example.myapplication.data.models.SocialRecapResult
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.engine.NetworkAiProvider
import kotlin.text.trimIndent

/**
 * Service for generating recaps of social media content (YouTube, Facebook, TikTok, etc.)
 * from extracted transcripts or text using the NetworkAiProvider engine.
 */
object ZomiRecapService {

    /**
     * Generate a recap from existing social media metadata and extracted text.
     */
    suspend fun generateRecap(
        metadata: SocialContentMetadata,
        content: String,
        style: RecapStyle = RecapStyle.STANDARD,
        language: String = "TEDIM", // Target natural Zomi (Tedim)
        settings: UserSettings = UserSettings(),
        aiProvider: NetworkAiProvider = NetworkAiProvider()
    ): SocialRecapResult {
        // Build the context prompt for AI summarization
        val systemPrompt =
                """
            === SOCIAL MEDIA CONTENT TO RECAP ===
            Platform: ${metadata.platform.displayName}
            URL: ${metadata.sourceUrl}
            Title: ${metadata.title ?: "Content"}
            Recap Style: ${style.displayName} (${style.instruction})
            Output Language: $language (Natural Zomi / Tedim Chin preferred)
            
            TEXT/TRANSCRIPT CONTENT:
            $content
            === END CONTENT ===
            
            Please create a structured recap in $language:
            - Overview (2-4 sentences)
            - Key Points (3-7 bullet points)
            - Important Facts (People, Places, Dates, Numbers)
            - Core Main Theme (1 sentence)
        """
                        .trimIndent()

        // User settings with the requested output language
        val aiSettings = settings.copy(defaultAiLanguage = language)

        // orEmpty turns a null reply into an empty string, so parsing then yields an empty
        // overview and the fallback key point instead of failing.
        val rawResponse =
                aiProvider.generateTedimResponseWithContext(
                        prompt = systemPrompt,
                        priorMessages = emptyList(),
                        settings = aiSettings
                ).orEmpty()

        // Basic structured parsing of the text response into sections
        val lines = rawResponse.lines().filter { it.isNotBlank() }

        // Fallbacks if parsing some sections is messy
        val overview = lines.take(3).joinToString(" ")
        // Each non-blank line whose trimmed text starts with '-', '•' or '*' becomes a key point
        // with its leading marker and surrounding spaces removed, so "  - Rice prices rose" gives
        // "Rice prices rose". If no line qualifies, the single fallback sentence is used.
        val keyPoints =
                lines
                        .filter {
                            val trimmed = it.trim()
                            // Numbered lists such as "1. Point" are not recognized, so a reply
                            // that uses only them gets the fallback key point.
                            trimmed.startsWith("-") ||
                                    trimmed.startsWith("•") ||
                                    trimmed.startsWith("*")
                        }
                        .map { it.trim().removePrefix("-").removePrefix("•").removePrefix("*").trim() }
                        .takeIf { it.isNotEmpty() }
                        ?: listOf("Key information extracted from source content.")

        // The overview is the first three non-blank lines joined with spaces, which may include
        // headings or bullets that also show up in keyPoints. The 300-character fallback applies
        // only when the reply has no non-blank line.
        return SocialRecapResult(
                platform = metadata.platform,
                sourceUrl = metadata.sourceUrl,
                title = metadata.title ?: "${metadata.platform.displayName} Content",
                recapOverview = overview.ifBlank { rawResponse.take(300) },
                keyPoints = keyPoints,
                importantFacts =
                        listOf(
                                "Platform: ${metadata.platform.displayName}",
                                "Source: ${metadata.sourceType}"
                        ),
                mainTheme = "Automatic Zomi recap for ${metadata.platform.displayName} link.",
                recapStyle = style,
                outputLanguage = language,
                sourceType = metadata.sourceType
        )
    }
}
