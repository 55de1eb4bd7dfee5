/*
 * Wraps one verse job as a zero-argument function returning Any?, so it can be handed to the view
 * model's io call as a single block.
 */
package com.example.myapplication.feature.bible

import com.example.myapplication.data.bible.BibleBook
import com.example.myapplication.data.bible.BibleVerse

// One of the view model's verse jobs, picked by classId.
class BibleViewModelCall(
    private val model: BibleViewModel,
    private val verse: BibleVerse,
    private val book: BibleBook,
    private val text: String,
    private val classId: Int = 0
) : () -> Any? {
    override fun invoke(): Any? {
        // A classId of 0, the default, saves verse text, 1 adds a bookmark, and any other value
        // saves a highlight.
        return when (this.classId) {
            0 -> BibleViewModel.saveVerseText(model = this.model, verse = this.verse, book = this.book, text = this.text)
            1 -> BibleViewModelBookmark.addBookmark(model = this.model, verse = this.verse, book = this.book, text = this.text)
            else -> BibleViewModelHighlight.saveHighlight(model = this.model, verse = this.verse, book = this.book, text = this.text)
        }
    }
}
