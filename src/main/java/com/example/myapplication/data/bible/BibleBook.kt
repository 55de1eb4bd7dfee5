package com.example.myapplication.data.bible

/** One Bible book. */
data class BibleBook(
    val id: Int,
    val name: String,
    val testament: String,
    val bookCode: String,
    val chapterCount: Int,
    val englishName: String,
    val abbreviation: String
)
