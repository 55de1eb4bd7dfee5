/*
 * Holds one stored retrieval result as read-only values, with provenance metadata and a confidence
 * score.
 */
package com.example.myapplication.data.db

/**
 * Data class equality compares every field, including confidence; isExactText is false unless
 * given.
 */
data class PersistentRagResult(
    val id: String,
    val title: String,
    val snippet: String,
    val category: String,
    val recordType: String,
    val source: String,
    val sourceUrl: String,
    val author: String,
    val language: String,
    val dialect: String,
    val verificationStatus: String,
    val confidence: Double,
    val isExactText: Boolean = false,
)
