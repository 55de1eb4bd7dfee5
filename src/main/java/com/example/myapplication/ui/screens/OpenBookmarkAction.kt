/*
 * Builds a click handler for a bookmark. The returned lambda runs nothing until it is invoked. It
 * then loads the bookmark's book and chapter through loadChapter, using the shared loading, book,
 * chapter and verse state, and switches the reader tab to "READER".
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleBookmark
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.bible.TedimBibleRepository
import kotlinx.coroutines.CoroutineScope

fun OpenBookmarkAction(
    bmk: BibleBookmark,
    scope: CoroutineScope,
    isLoadingVerses: MutableState<Boolean>,
    repo: TedimBibleRepository,
    currentBookId: androidx.compose.runtime.MutableIntState,
    currentChapterNumber: androidx.compose.runtime.MutableIntState,
    currentVerses: MutableState<List<BibleVerse>>,
    readerTab: MutableState<String>
) = {
    loadChapter(
        scope, isLoadingVerses, repo, currentBookId, currentChapterNumber, currentVerses, bmk.bookId, bmk.chapterNumber
    )
    readerTab.value = "READER"
}
