/*
 * Reads bookmarks and favorites from the repository on the caller's dispatcher, then switches to
 * the main dispatcher to publish both lists.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleBookmark
import com.example.myapplication.data.bible.BibleFavorite
import com.example.myapplication.data.bible.TedimBibleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun loadBookmarksAndFavorites(
    repo: TedimBibleRepository,
    bookmarksList: MutableState<List<BibleBookmark>>,
    favoritesList: MutableState<List<BibleFavorite>>
) {
    val b = repo.getBookmarks(); val f = repo.getFavorites()
    // Both lists are assigned in one main-thread block, and only after both reads have finished.
    withContext(Dispatchers.Main) { bookmarksList.value = b; favoritesList.value = f }
}
