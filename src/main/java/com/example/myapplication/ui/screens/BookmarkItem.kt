/*
 * Draws one saved bookmark in a lazy list as a full-width clickable surface. The object is built
 * once with the bookmark list and the shared screen state, then invoked for each index. A tap
 * passes the bookmark to openBookmark together with the reader position, the verse list and
 * readerTab. The body is drawn by bookmarkContent, which also receives bookmarksList and the
 * reader position.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.example.myapplication.data.bible.BibleBookmark
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.bible.TedimBibleRepository
import com.example.myapplication.ui.components.PremiumBlueSurface
import kotlinx.coroutines.CoroutineScope

/**
 * Unlike the search-result row, it takes readerTab for the tap and bookmarksList for the body, and
 * has no book list or study-guide state.
 */
class BookmarkItem(
    private val items: List<BibleBookmark>,
    private val scope: CoroutineScope,
    private val repo: TedimBibleRepository,
    private val isLoadingVerses: MutableState<Boolean>,
    private val currentBookId: MutableIntState,
    private val currentChapterNumber: MutableIntState,
    private val currentVerses: MutableState<List<BibleVerse>>,
    private val readerTab: MutableState<Int>,
    private val colors: ColorScheme,
    private val bookmarksList: MutableState<List<BibleBookmark>>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // get throws past the end of items, so items must match the count the lazy list was given.
        val bm: BibleBookmark = this.items.get(index)
        PremiumBlueSurface(
            modifier = Modifier.fillMaxWidth(1.0f),
            onClick = {
                openBookmark(
                    bm = bm,
                    scope = this.scope,
                    isLoadingVerses = this.isLoadingVerses,
                    repo = this.repo,
                    currentBookId = this.currentBookId,
                    currentChapterNumber = this.currentChapterNumber,
                    currentVerses = this.currentVerses,
                    readerTab = this.readerTab
                )
            },
            content = {
                bookmarkContent(
                    bm = bm,
                    colors = this.colors,
                    scope = this.scope,
                    repo = this.repo,
                    bookmarksList = this.bookmarksList,
                    currentBookId = this.currentBookId,
                    currentChapterNumber = this.currentChapterNumber,
                    currentVerses = this.currentVerses
                )
            }
        )
    }
}
