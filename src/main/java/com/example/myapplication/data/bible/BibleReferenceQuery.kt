/*
 * Carries a book code and name, a chapter number and an optional verse number.
 */
package com.example.myapplication.data.bible

data class BibleReferenceQuery(
    val bookCode: String,
    val bookName: String,
    val chapterNumber: Int,
    val verseNumber: Int? = null
)
