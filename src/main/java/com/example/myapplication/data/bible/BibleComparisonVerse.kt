/*
 * Immutable value holding one Bible version's text of a verse, plus availability and attribution.
 */
package com.example.myapplication.data.bible

data class BibleComparisonVerse(
    val versionId: String,
    val versionName: String,
    val versionAbbreviation: String,
    val referenceText: String,
    val verseText: String,
    val isAvailable: Boolean = true,
    val sourceAttribution: String = ""
)
