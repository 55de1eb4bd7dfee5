/*
 * Holds a book id, chapter number and verse list captured at construction and, each time it is
 * invoked, writes them into the shared Compose state holders it was given.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleVerse

/**
 * Publishes a freshly loaded chapter to the screen state and clears the loading flag.
 */
internal class LoadChapterAction(
    private val bookId: Int,
    private val chapterNum: Int,
    private val list: List<BibleVerse>,
    private val currentBookId: MutableIntState,
    private val currentChapterNumber: MutableIntState,
    private val currentVerses: MutableState<List<BibleVerse>>,
    private val isLoadingVerses: MutableState<Boolean>
) {
    operator fun invoke() {
        currentBookId.intValue = bookId
        currentChapterNumber.intValue = chapterNum
        currentVerses.value = list
        // Clearing the loading flag comes last, after the book, chapter and verses are all set.
        isLoadingVerses.value = false
    }
}
