/*
 * Returns an exact reference match when one exists; otherwise it gets a draft from the AI
 * provider, checks it for drift, and builds a TranslationResult whose route, confidence and status
 * depend on drift issues and on which fixed terms appear in the source.
 */
package com.example.myapplication.engine

import com.example.myapplication.data.models.TranslationResult
import com.example.myapplication.data.models.TranslationRoute
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.data.models.VerificationStatus

/**
 * ReferenceFirstTranslationEngine: tries an exact reference match first, then falls back to
 * AI translation followed by drift checks and confidence scoring.
 */
object ReferenceFirstTranslationEngine {

    suspend fun translate(
        text: String,
        sourceLanguage: String = "English",
        targetLanguage: String = "TEDIM",
        settings: UserSettings,
        provider: AiProvider = LocalTedimAiEngine
    ): TranslationResult {

        // Trimmed text feeds the matcher, the provider and sourceText alike.
        val cleanText = text.trim()

        // 1. Corpus matching
        val exactMatch = ExactReferenceMatcher.findExactMatch(cleanText, targetLanguage)
        if (exactMatch != null) {
            // On a match the provider is never called.
            return exactMatch
        }

        // 2. Terminology matching
        val commonTerms = listOf("God", "Lord", "King", "Son", "Country", "Peace")
        // Case-insensitive whole-word test, so "person" does not match "Son".
        val foundTerms = commonTerms.filter { Regex("\\b$it\\b", RegexOption.IGNORE_CASE).containsMatchIn(cleanText) }

        // 3. AI translation
        val draftTranslation = provider.translate(cleanText, sourceLanguage, targetLanguage, settings).orEmpty()

        // 4. Grammar and drift checks
        val driftIssues = TedimGrammarAndDriftChecker.checkDrift(draftTranslation)
        // Route reflects only whether terms were found, not the draft's drift.
        val route = if (foundTerms.isNotEmpty()) TranslationRoute.TERMINOLOGY_MATCH else TranslationRoute.AI_TRANSLATION
        val confidence = TedimGrammarAndDriftChecker.calculateConfidence(draftTranslation, false, driftIssues)

        // VERIFIED needs no drift and at least one term; e.g. "Peace be with you" with a clean
        // draft is VERIFIED, while any drift gives AI_GENERATED.
        val verificationStatus = if (driftIssues.isEmpty() && foundTerms.isNotEmpty()) {
            VerificationStatus.VERIFIED
        } else if (driftIssues.isEmpty()) {
            VerificationStatus.AI_GENERATED
        } else {
            VerificationStatus.AI_GENERATED // Fall back on minor drift
        }

        return TranslationResult(
            sourceText = cleanText,
            sourceLanguage = sourceLanguage,
            translatedText = draftTranslation,
            route = route,
            confidence = confidence,
            verificationStatus = verificationStatus,
            terminologyUsed = foundTerms,
            warnings = driftIssues
        )
    }
}
