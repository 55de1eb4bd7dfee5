/*
 * Reads and writes the view model's shared state: the saved position keys, the current book, the
 * shown translation, the verses and the recent-history list.
 */
package com.example.myapplication.feature.bible

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Opens a chapter of a book: remembers the position, loads the verses in the
 * reading translation (falling back to its downloaded partner translation when
 * the reading one has no verses for the chapter), records the visit and
 * refreshes the recent history.
 */
internal fun BibleViewModel.open(chapter: Int, bookId: Int) {
    viewModelScope.launch {
        // Uses the loaded book list first; if neither it nor the repository knows the id, the
        // coroutine ends with nothing changed.
        val book = _books.value.firstOrNull { it.id == bookId }
            ?: io { repo.getBook(bookId) } ?: return@launch
        // Clamps into 1..chapterCount, with at least 1 as the top: chapter 0 gives 1, and chapter
        // 99 of a 50-chapter book gives 50.
        val c = chapter.coerceIn(1, book.chapterCount.coerceAtLeast(1))
        saved["bible_book"] = book.id; saved["bible_chapter"] = c
        _book.value = book
        val tranId = _readingId.value
        var t = tranId
        var v = chapterIn(tranId, book, c)
        val partner = partnerOf(tranId)
        if (v.isEmpty() && partner != null && _downloaded.value.contains(partner.id)) {
            val vp = chapterIn(partner.id, book, c)
            if (vp.isNotEmpty()) { v = vp; t = partner.id }
        }
        // _shownId can differ from _readingId when the partner translation supplied the verses.
        _shownId.value = t; _verses.value = v
        io { repo.recordReadingHistory(book.id, c) }
        _recents.value = io { repo.getRecentHistory(12) }
    }
}
