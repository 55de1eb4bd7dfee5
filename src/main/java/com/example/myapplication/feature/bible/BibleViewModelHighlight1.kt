/*
 * Saves a verse highlight for the open book and chapter, then reloads that chapter. Does nothing
 * when no book is open or the verse id is negative.
 */
package com.example.myapplication.feature.bible

import com.example.myapplication.data.bible.BibleVerse

private suspend fun BibleViewModel.highlight(verse: BibleVerse, colorHex: String) {
    val book = _book.value ?: return
    if (verse.id < 0) return
    io { repo.setHighlight(verse.id, book.id, chapter.value, verse.verseNumber, colorHex) }
    // Re-sync so the highlight shows on the still-open chapter.
    _verses.value = chapterIn(_shownId.value, book, chapter.value)
}
