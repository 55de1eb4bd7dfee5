/*
 * Handles a tap on a search result as a () -> Unit object. It finds the result's book in the
 * loaded book list and hands that book's id and the result's chapter to loadChapter, along with
 * the shared scope, loading flag and position state. It then clears the search query.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleBook
import com.example.myapplication.data.bible.BibleSearchResult
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.bible.TedimBibleRepository
import kotlinx.coroutines.CoroutineScope

// ── Bible Search ─────────────────────────────────────────────────────────────
private class OpenSearchResultBook(
    private val item: BibleSearchResult,
    private val allBooks: MutableState<List<BibleBook>>,
    private val scope: CoroutineScope,
    private val isLoadingVerses: MutableState<Boolean>,
    private val repo: TedimBibleRepository,
    private val currentBookId: MutableIntState,
    private val currentChapterNumber: MutableIntState,
    private val currentVerses: MutableState<List<BibleVerse>>,
    private val searchQuery: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Matching is case-insensitive on either the book name or the book code, and the first
        // match wins. An empty or non-matching book list leaves everything unchanged.
        val book = allBooks.value.firstOrNull { it.name.equals(item.bookName, true) || it.bookCode.equals(item.bookCode, true) }
        // The query is cleared only when a book was found. The result's verse number isn't passed
        // on, only its chapter.
        if (book != null) { loadChapter(scope, isLoadingVerses, repo, currentBookId, currentChapterNumber, currentVerses, book.id, item.chapterNumber); searchQuery.value = "" }
    }
}
