/*
 * Renders one favorite in a lazy list as a clickable surface. Tapping it loads that favorite's
 * chapter from the repository inside the given coroutine scope, then points the shared reader
 * state at that chapter. The constructor receives the caller's own mutable state holders, so every
 * write here changes what the enclosing screen shows.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.example.myapplication.data.bible.BibleFavorite
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.bible.TedimBibleRepository
import com.example.myapplication.ui.components.PremiumBlueSurface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FavoriteItemContent(
    private val items: List<BibleFavorite>,
    private val scope: CoroutineScope,
    private val repo: TedimBibleRepository,
    private val isLoadingVerses: MutableState<Boolean>,
    private val currentBookId: MutableIntState,
    private val currentChapterNumber: MutableIntState,
    private val currentVerses: MutableState<List<BibleVerse>>,
    private val readerTab: MutableState<LockedContentTab>,
    private val colors: ColorScheme
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, i: Int) {
        val favorite = items[i]
        PremiumBlueSurface(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                val request = ++latestRequest
                scope.launch {
                    // Turned on before the suspending fetch so the loading flag stays set while
                    // the verses are read.
                    isLoadingVerses.value = true
                    val loaded = repo.getChapterVerses(favorite.bookId, favorite.chapterNumber)
                    // A later tap owns the reader state and the loading flag from here on.
                    if (request != latestRequest) return@launch
                    // Book and chapter ids are written only after the verses arrive, so ids and
                    // verse list change together rather than the ids briefly pointing at a chapter
                    // whose verses are not loaded yet.
                    currentBookId.intValue = favorite.bookId
                    currentChapterNumber.intValue = favorite.chapterNumber
                    currentVerses.value = loaded
                    // The reader switches to the chapter tab only once its verses are in place.
                    readerTab.value = LockedContentTab.CHAPTER
                    isLoadingVerses.value = false
                }
            }
        ) {
            FavoriteContent(favorite, colors)
        }
    }

    private companion object {
        var latestRequest = 0
    }
}
