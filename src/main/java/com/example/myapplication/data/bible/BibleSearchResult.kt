/*
 * Holds one verse returned by a search, together with its book and chapter details.
 */
package com.example.myapplication.data.bible

data class BibleSearchResult(
    val verseId: Int,
    val bookId: Int,
    val bookName: String,
    val bookCode: String,
    val chapterNumber: Int,
    val verseNumber: Int,
    val verseLabel: String,
    val verseText: String
) {
    /**
     * Recomputed on each read from book name, chapter and verse label, so "Genesis", 1 and label
     * "1" give "Genesis 1:1".
     */
    val reference: String
        get() = "$bookName $chapterNumber:$verseLabel"
}
