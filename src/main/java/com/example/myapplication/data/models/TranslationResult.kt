/*
 * Carries one translation's outcome: texts, route, confidence and verification status, with
 * terminology and warning lists that default to empty.
 */
package com.example.myapplication.data.models

data class TranslationResult(
    val sourceText: String,
    val sourceLanguage: String,
    val translatedText: String,
    val route: TranslationRoute,
    val confidence: Double,
    val verificationStatus: VerificationStatus,
    val terminologyUsed: List<String> = emptyList(),
    val warnings: List<String> = emptyList()
)
