/*
 * Immutable record tying a verse location to a color stored as a hex string.
 */
package com.example.myapplication.data.bible

data class BibleHighlight(
    val id: Long = 0,
    val verseId: Int,
    val bookId: Int,
    val chapterNumber: Int,
    val verseNumber: Int,
    val colorHex: String,
    val createdAt: String = ""
)
