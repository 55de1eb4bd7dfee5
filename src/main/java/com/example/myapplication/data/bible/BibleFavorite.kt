/*
 * Immutable record pairing a verse's numeric identifiers with its book name and text.
 */
package com.example.myapplication.data.bible

data class BibleFavorite(
    val id: Long = 0,
    val verseId: Int,
    val bookId: Int,
    val bookName: String,
    val chapterNumber: Int,
    val verseNumber: Int,
    val verseText: String,
    val createdAt: String = ""
)
