/*
 * Builds a delete handler for a bookmark, returned as a lambda that does nothing until it is
 * invoked. When called, it removes the bookmark and reads the list again on the IO dispatcher. It
 * then switches to the main dispatcher to publish the new list and call refreshVerses with the
 * current book, chapter and verse state.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleBookmark
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.bible.TedimBibleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun DeleteBookmarkAction(
    scope: CoroutineScope,
    repo: TedimBibleRepository,
    bmk: BibleBookmark,
    bookmarksList: MutableState<List<BibleBookmark>>,
    currentBookId: androidx.compose.runtime.MutableIntState,
    currentChapterNumber: androidx.compose.runtime.MutableIntState,
    currentVerses: MutableState<List<BibleVerse>>
) = {
    scope.launch(Dispatchers.IO) {
        // Removal comes before getBookmarks, so the reloaded list no longer holds this bookmark.
        repo.removeBookmark(bmk.id)
        // Reload on the IO thread, then publish the result on the main thread
        val updated = repo.getBookmarks()
        withContext(Dispatchers.Main) {
            bookmarksList.value = updated
            // Runs after the new list is published, with the same scope, on the main dispatcher.
            refreshVerses(
                scope, repo, currentBookId, currentChapterNumber, currentVerses
            )
        }
    }
}
