/*
 * Holds one uploaded document's text, size and type details as an immutable value, with its
 * summary, extracted facts and verification status alongside.
 */
package com.example.myapplication.data.db

import java.util.UUID

/**
 * Omitted id and uploadedAt are generated per construction, giving a random UUID string and
 * current epoch milliseconds; copy() keeps both unless overridden.
 */
data class RagDocumentEntity(
    val id: String = UUID.randomUUID().toString(),
    val title: String,
    val fileType: String,
    val mimeType: String,
    val sizeBytes: Long,
    val content: String,
    val summary: String = "",
    val extractedFacts: List<String> = emptyList(),
    val source: String = "User Upload",
    val language: String = "TEDIM",
    val verificationStatus: String = "UNVERIFIED",
    val uploadedAt: Long = System.currentTimeMillis(),
    val isExecuted: Boolean = false
)
