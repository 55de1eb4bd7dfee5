package com.example.myapplication.data.models

import java.util.UUID

/**
 * A Tedim grammar rule with correct and incorrect examples.
 */
data class TedimGrammarRule(
    val id: String = UUID.randomUUID().toString(),
    val pattern: String, // e.g. "Verb + Suffix"
    val explanation: String,
    val correctExamples: List<String>,
    val incorrectExamples: List<String>,
    val category: String = "Word Order / Syntax",
    val verificationStatus: VerificationStatus = VerificationStatus.VERIFIED,
    val source: String = "Tedim Grammar Guide"
)
