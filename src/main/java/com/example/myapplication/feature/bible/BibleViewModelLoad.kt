/*
 * Runs the startup load. It fetches all books and up to 12 recent history items through model.io
 * and publishes both, then picks a book and chapter and opens them.
 */
package com.example.myapplication.feature.bible

import com.example.myapplication.data.bible.BibleBook
import com.example.myapplication.data.bible.BibleReadingHistoryItem

class BibleViewModelLoad(private val model: BibleViewModel) {
    suspend fun load() {
        val books = model.io { loadBooks(model) }
        model._books.value = books
        model._recents.value = model.io { loadRecent(model) }
        // Book to open: the saved one, else the latest recent, else John, else the first book.
        val savedBook = model.saved.get<Int>("bible_book")
        // For example, if no book is saved, there are no recents and a JHN book has id 43, bookId
        // is 43. If there are no books, bookId is null and nothing opens.
        val bookId = if (savedBook != null) savedBook else model._recents.value.firstOrNull()?.bookId ?: books.firstOrNull { it.bookCode == "JHN" }?.id ?: books.firstOrNull()?.id
        // Chapter to open: the saved one, else the latest recent, else 1.
        val savedChapter = model.saved.get<Int>("bible_chapter")
        // The chapter is chosen apart from the book, so a saved book with no saved chapter gets
        // the latest recent's chapter.
        val chapter = savedChapter ?: model._recents.value.firstOrNull()?.chapterNumber ?: 1
        if (bookId != null) model.open(bookId, chapter)
    }

    companion object {
        private fun loadBooks(model: BibleViewModel): List<BibleBook> = model.repo.getAllBooks()

        private fun loadRecent(model: BibleViewModel): List<BibleReadingHistoryItem> = model.repo.getRecentHistory(12)
    }
}
