/*
 * Closes the bookmark dialog, clears the verse picked for an action, and then calls refreshVerses
 * with the current book, chapter and verse list state.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.bible.TedimBibleRepository
import kotlinx.coroutines.CoroutineScope

internal suspend fun closeBookmarkDialogAndRefresh(
    isBookmarkDialogOpen: MutableState<Boolean>,
    selectedVerseForAction: MutableState<BibleVerse?>,
    scope: CoroutineScope,
    repo: TedimBibleRepository,
    currentBookId: MutableIntState,
    currentChapterNumber: MutableIntState,
    currentVerses: MutableState<List<BibleVerse>>,
) {
    // Both flags are reset before refreshVerses is called, so the dialog stays closed even if that
    // call throws.
    isBookmarkDialogOpen.value = false
    selectedVerseForAction.value = null
    refreshVerses(scope, repo, currentBookId, currentChapterNumber, currentVerses)
}
