/*
 * Calls toggleFavorite in the repository for one verse, then switches to the main dispatcher to
 * clear the selected verse and call refreshVerses. The book and chapter numbers come from the
 * shared state, not from the verse.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.bible.TedimBibleRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun toggleVerseFavorite(
    repo: TedimBibleRepository,
    verse: BibleVerse,
    currentBookId: MutableIntState,
    currentChapterNumber: MutableIntState,
    selectedVerseForAction: MutableState<BibleVerse?>,
    scope: CoroutineScope,
    currentVerses: MutableState<List<BibleVerse>>,
) {
    // Unlike setHighlight, no value is passed here; only the verse's id, book, chapter and verse
    // number reach the repository.
    repo.toggleFavorite(
        verseId = verse.id,
        bookId = currentBookId.intValue,
        chapterNumber = currentChapterNumber.intValue,
        verseNumber = verse.verseNumber,
    )
    // UI state is updated back on the main thread
    withContext(Dispatchers.Main) {
        clearVerseSelectionAfterFavorite(
            selectedVerseForAction,
            scope,
            repo,
            currentBookId,
            currentChapterNumber,
            currentVerses,
        )
    }
}
