/*
 * Writes a highlight color for one verse through the repository, then switches to the main
 * dispatcher to clear the selected verse and call refreshVerses. The book and chapter come from
 * the shared state rather than from the verse, so they must match the verse when this is called.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.bible.TedimBibleRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun highlightVerseAndRefresh(
    repo: TedimBibleRepository,
    verse: BibleVerse,
    hex: String?,
    currentBookId: MutableIntState,
    currentChapterNumber: MutableIntState,
    selectedVerseForAction: MutableState<BibleVerse?>,
    scope: CoroutineScope,
    currentVerses: MutableState<List<BibleVerse>>,
) {
    // The selection is cleared only after setHighlight returns.
    repo.setHighlight(
        verseId = verse.id,
        bookId = currentBookId.intValue,
        chapterNumber = currentChapterNumber.intValue,
        verseNumber = verse.verseNumber,
        colorHex = hex,
    )
    // UI state is updated back on the main thread
    withContext(Dispatchers.Main) {
        clearVerseSelectionAndRefresh(
            selectedVerseForAction,
            scope,
            repo,
            currentBookId,
            currentChapterNumber,
            currentVerses,
        )
    }
}
