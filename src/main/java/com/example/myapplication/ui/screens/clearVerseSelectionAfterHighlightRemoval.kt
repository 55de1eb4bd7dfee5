/*
 * Drops the verse picked for an action, then hands the scope, repository, book and chapter state
 * and verse list state to refreshVerses.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.bible.TedimBibleRepository
import kotlinx.coroutines.CoroutineScope

internal suspend fun clearVerseSelectionAfterHighlightRemoval(
    selectedVerseForAction: MutableState<BibleVerse?>,
    scope: CoroutineScope,
    repo: TedimBibleRepository,
    currentBookId: MutableIntState,
    currentChapterNumber: MutableIntState,
    currentVerses: MutableState<List<BibleVerse>>,
) {
    // This runs on the caller's context, and removeVerseHighlight calls it under Dispatchers.Main.
    selectedVerseForAction.value = null
    refreshVerses(scope, repo, currentBookId, currentChapterNumber, currentVerses)
}
