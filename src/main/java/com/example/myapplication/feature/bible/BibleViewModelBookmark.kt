/*
 * Adds a bookmark for one verse of the open book. It runs the repository insert through model.io
 * using classId 1, then rebuilds the shown chapter's verses and reloads saved items.
 */
package com.example.myapplication.feature.bible

import com.example.myapplication.data.bible.BibleBook
import com.example.myapplication.data.bible.BibleVerse

class BibleViewModelBookmark(model: BibleViewModel, verse: BibleVerse, text: String) {
    private val model = model

    private val verse = verse

    private val text = text

    suspend fun perform() {
        // Nothing happens when no book is open.
        val book = model._book.value ?: return
        // Only verses with a stored id can be bookmarked.
        if (verse.id < 0) return
        model.io(BibleViewModelCall(this.model, this.verse, book, this.text, 1))
        model._verses.value = model.chapterIn(model._shownId.value, book, model.chapter.value)
        model.loadSaved()
    }

    companion object {
        /**
         * The chapter stored with the bookmark is the view model's current chapter, not one read
         * from the verse.
         */
        fun addBookmark(model: BibleViewModel, verse: BibleVerse, book: BibleBook, text: String): Long =
            model.repo.addBookmark(verse.id, book.id, model.chapter.value, verse.verseNumber, text)
    }
}
