package com.example.myapplication.data.bible

/** One chapter of a [BibleBook]. */
data class BibleChapter(
    val id: Int,
    val bookId: Int,
    val chapterNumber: Int,
    val verseCount: Int
)
