/*
 * Immutable record of a visited book, chapter and verse; readAt defaults to empty.
 */
package com.example.myapplication.data.bible

data class BibleReadingHistoryItem(
    val id: Long = 0,
    val bookId: Int,
    val bookName: String,
    val chapterNumber: Int,
    val verseNumber: Int,
    val readAt: String = ""
)
