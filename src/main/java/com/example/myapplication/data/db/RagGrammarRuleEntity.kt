/*
 * Describes one grammar rule as an immutable value: a pattern and its explanation, with correct
 * and incorrect example sentences plus source, category and dialect metadata.
 */
package com.example.myapplication.data.db

/**
 * When only pattern and explanation are supplied, the defaults mark the rule as a verified GRAMMAR
 * record with confidence 0.95 and a fresh random UUID.
 */
data class RagGrammarRuleEntity(
    val id: String = java.util.UUID.randomUUID().toString(),
    val pattern: String,
    val explanation: String,
    val correctExamples: List<String> = emptyList(),
    val incorrectExamples: List<String> = emptyList(),
    val category: String = "Word Order / Syntax",
    val source: String = "Tedim Grammar Guide",
    val sourceUrl: String = "",
    val author: String = "Tedim Literature Committee",
    val date: String = "",
    val language: String = "TEDIM",
    val dialect: String = "Tedim-ZVS",
    val verificationStatus: String = "VERIFIED",
    val confidence: Double = 0.95,
    val recordType: String = "GRAMMAR",
    val citation: String = "Tedim Grammar Standard"
)
