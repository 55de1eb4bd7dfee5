/*
 * Holds one corpus entry that pairs an original text with its Tedim rendering, with optional
 * English and Myanmar translations.
 */
package com.example.myapplication.data.models

import java.util.UUID

/**
 * Each instance gets a new random id and creation time unless these are passed in, and copy()
 * keeps both.
 */
data class DatasetRecord(
    val id: String = UUID.randomUUID().toString(),
    val source: String,
    val sourceUrl: String = "",
    val originalText: String,
    val tedimText: String,
    val englishText: String = "",
    val myanmarText: String = "",
    val category: String = "Parallel Corpus",
    val dialect: String = "Tedim",
    val verificationStatus: VerificationStatus = VerificationStatus.UNVERIFIED,
    val createdAt: Long = System.currentTimeMillis()
)
