/*
 * Bundles one reference's verse text with explanatory, historical and devotional notes, related
 * verse references and a suggested prayer.
 */
package com.example.myapplication.data.bible

data class BibleStudyGuide(
    val reference: String,
    val originalVerse: String,
    val explanation: String,
    val historicalContext: String,
    val spiritualLesson: String,
    val relatedVerses: List<String>,
    val prayerSuggestion: String
)
