package com.example.myapplication.data.bible

/** One saved Bible verse bookmark. */
data class BibleBookmark(
    val id: Long = 0,
    val verseId: Int,
    val bookId: Int,
    val bookName: String,
    val chapterNumber: Int,
    val verseNumber: Int,
    val verseText: String,
    val note: String,
    val createdAt: String = ""
)
