/*
 * Resets the verse picked for an action and then calls refreshVerses with the scope, repository,
 * book and chapter state and verse list.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.bible.TedimBibleRepository
import kotlinx.coroutines.CoroutineScope

internal suspend fun clearVerseSelectionAfterFavorite(
    selectedVerseForAction: MutableState<BibleVerse?>,
    scope: CoroutineScope,
    repo: TedimBibleRepository,
    currentBookId: MutableIntState,
    currentChapterNumber: MutableIntState,
    currentVerses: MutableState<List<BibleVerse>>,
) {
    // toggleVerseFavorite reaches this line under Dispatchers.Main, after the repository call has
    // returned.
    selectedVerseForAction.value = null
    refreshVerses(scope, repo, currentBookId, currentChapterNumber, currentVerses)
}
