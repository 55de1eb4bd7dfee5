/*
 * Resolves a search query in one of two ways and publishes the outcome on the main dispatcher. A
 * query that parses as a reference with a verse number becomes a single-result list for that
 * verse. Anything else, or a reference whose verse isn't found, goes to full-text search with the
 * raw query.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleSearchResult
import com.example.myapplication.data.bible.TedimBibleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun runSearch(
    repo: TedimBibleRepository, q: String,
    searchResults: MutableState<List<BibleSearchResult>>, isSearching: MutableState<Boolean>
) {
    val ref = repo.parseReference(q)
    // A parsed reference with a null verseNumber, such as a whole chapter, is sent to text search.
    val results = if (ref != null && ref.verseNumber != null) {
        val verse = repo.getVerse(ref.bookCode, ref.chapterNumber, ref.verseNumber)
        if (verse != null) listOf(BibleSearchResult(verse.id, 0, ref.bookName, ref.bookCode, ref.chapterNumber, verse.verseNumber, verse.verseLabel, verse.verseText))
        else repo.searchVerses(q)
    } else repo.searchVerses(q)
    // Results are set before isSearching is cleared.
    withContext(Dispatchers.Main) { searchResults.value = results; isSearching.value = false }
}
