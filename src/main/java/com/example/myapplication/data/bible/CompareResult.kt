package com.example.myapplication.data.bible

/**
 * Verses of one reference side by side across several Bible versions.
 */
data class CompareResult(
    val referenceText: String,
    val canonicalKey: String,
    val versions: List<BibleComparisonVerse>
)
