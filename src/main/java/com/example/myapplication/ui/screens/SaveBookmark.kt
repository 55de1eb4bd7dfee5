/*
 * Saves one verse as a bookmark and then refreshes the reader's bookmark dialog through
 * updateBookmarkDialog. It is a suspend step meant to run inside a coroutine. The repository call
 * runs on whatever dispatcher the caller uses, and only the UI update is moved to the main thread.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.bible.TedimBibleRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Stores the bookmark, then updates the dialog and verse state on the main thread.
internal suspend fun saveBookmark(
    repo: TedimBibleRepository,
    verse: BibleVerse,
    currentBookId: MutableIntState,
    currentChapterNumber: MutableIntState,
    bookmarkNoteText: MutableState<String>,
    isBookmarkDialogOpen: MutableState<Boolean>,
    selectedVerseForAction: MutableState<BibleVerse?>,
    scope: CoroutineScope,
    currentVerses: MutableState<List<BibleVerse>>
) {
    // The book and chapter come from the reader's current position, not from the verse. The note
    // is whatever text the dialog holds at call time, so an empty note is saved as is.
    repo.addBookmark(
        verseId = verse.id,
        bookId = currentBookId.intValue,
        chapterNumber = currentChapterNumber.intValue,
        verseNumber = verse.verseNumber,
        notes = bookmarkNoteText.value
    )
    // This runs only after addBookmark returns, so if it throws the dialog state stays as it was.
    withContext(Dispatchers.Main) {
        updateBookmarkDialog(
            isBookmarkDialogOpen,
            selectedVerseForAction,
            scope,
            repo,
            currentBookId,
            currentChapterNumber,
            currentVerses
        )
    }
}
