/*
 * Clears the verse picked for an action, then passes the scope, repository, current book and
 * chapter state and the verse list state to refreshVerses.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.bible.TedimBibleRepository
import kotlinx.coroutines.CoroutineScope

internal suspend fun clearVerseSelectionAndRefresh(
    selectedVerseForAction: MutableState<BibleVerse?>,
    scope: CoroutineScope,
    repo: TedimBibleRepository,
    currentBookId: MutableIntState,
    currentChapterNumber: MutableIntState,
    currentVerses: MutableState<List<BibleVerse>>,
) {
    // Cleared before refreshVerses is called, so the selection is already gone when it runs.
    selectedVerseForAction.value = null
    refreshVerses(scope, repo, currentBookId, currentChapterNumber, currentVerses)
}
