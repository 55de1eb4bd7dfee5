/*
 * Clears a verse's highlight by writing a null color through setHighlight, then switches to the
 * main dispatcher to drop the selection and call refreshVerses. The book and chapter are read from
 * the shared state when this is called.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.bible.TedimBibleRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun removeVerseHighlight(
    repo: TedimBibleRepository,
    verse: BibleVerse,
    currentBookId: MutableIntState,
    currentChapterNumber: MutableIntState,
    selectedVerseForAction: MutableState<BibleVerse?>,
    scope: CoroutineScope,
    currentVerses: MutableState<List<BibleVerse>>,
) {
    // Unlike highlightVerseAndRefresh, the color here is always null rather than passed in by the
    // caller.
    repo.setHighlight(
        verseId = verse.id,
        bookId = currentBookId.intValue,
        chapterNumber = currentChapterNumber.intValue,
        verseNumber = verse.verseNumber,
        colorHex = null,
    )
    // UI state is updated back on the main thread
    withContext(Dispatchers.Main) {
        clearVerseSelectionAfterHighlightRemoval(
            selectedVerseForAction,
            scope,
            repo,
            currentBookId,
            currentChapterNumber,
            currentVerses,
        )
    }
}
