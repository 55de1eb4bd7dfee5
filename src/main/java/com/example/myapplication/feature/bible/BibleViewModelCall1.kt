/*
 * Wraps one chapter load as a zero-argument function returning Any?, so it can be passed around as
 * a single block.
 */
package com.example.myapplication.feature.bible

import com.example.myapplication.data.bible.BibleBook

// One of the view model's chapter jobs, picked by classId.
class BibleViewModelCall1(
    private val model: BibleViewModel,
    private val book: BibleBook,
    private val chapter: Int,
    private val classId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // A classId of 0 goes through BibleViewModel.loadBookChapter, and any other value goes
        // through BibleViewModelOpen.loadChapter.
        return when (this.classId) {
            0 -> BibleViewModel.loadBookChapter(model = this.model, book = this.book, chapter = this.chapter)
            else -> BibleViewModelOpen.loadChapter(model = this.model, book = this.book, chapter = this.chapter)
        }
    }
}
