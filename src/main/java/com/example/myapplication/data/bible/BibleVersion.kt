package com.example.myapplication.data.bible

/**
 * Complete metadata for a Bible translation edition.
 */
data class BibleVersion(
    val id: String,
    val abbreviation: String,
    val name: String,
    val language: String,
    val sourceAttribution: String,
    val corpusCoverage: String = "FULL_CORPUS",
    val isEnabled: Boolean = true
)
