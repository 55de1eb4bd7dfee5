/*
 * Draws one search-result row of a lazy list as a full-width clickable surface. The object is
 * built once with the result list and the screen's shared state holders, then invoked for each
 * index. A tap passes the result and the reader's position and verse state to openSearchResult.
 * The body is drawn by searchResultContent, which also gets the AI provider and the study-guide
 * state. Both lambdas capture the same result, so a tap always refers to the row that is shown.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.example.myapplication.data.bible.BibleBook
import com.example.myapplication.data.bible.BibleSearchResult
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.bible.TedimBibleRepository
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.engine.AiProvider
import com.example.myapplication.ui.components.PremiumBlueSurface
import kotlinx.coroutines.CoroutineScope

/**
 * The class holds no state of its own. Every MutableState belongs to the screen and is shared with
 * the other rows, so a change made through one row is seen by the whole screen.
 */
class SearchResultItem(
    private val items: List<BibleSearchResult>,
    private val scope: CoroutineScope,
    private val repo: TedimBibleRepository,
    private val allBooks: MutableState<List<BibleBook>>,
    private val isLoadingVerses: MutableState<Boolean>,
    private val currentBookId: MutableIntState,
    private val currentChapterNumber: MutableIntState,
    private val currentVerses: MutableState<List<BibleVerse>>,
    private val searchQuery: MutableState<String>,
    private val colors: ColorScheme,
    private val aiProvider: AiProvider,
    private val settings: UserSettings,
    private val isGeneratingStudy: MutableState<Boolean>,
    private val isStudyModalOpen: MutableState<Boolean>,
    private val currentStudyGuide: MutableState<String>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // get throws IndexOutOfBoundsException past the end of items. items must therefore match
        // the count the lazy list was given.
        val result: BibleSearchResult = this.items.get(index)
        // fillMaxWidth(1.0f) makes the row span all the width its parent allows.
        PremiumBlueSurface(
            modifier = Modifier.fillMaxWidth(1.0f),
            onClick = {
                openSearchResult(
                    result = result,
                    allBooks = this.allBooks,
                    scope = this.scope,
                    isLoadingVerses = this.isLoadingVerses,
                    repo = this.repo,
                    currentBookId = this.currentBookId,
                    currentChapterNumber = this.currentChapterNumber,
                    currentVerses = this.currentVerses,
                    searchQuery = this.searchQuery
                )
            },
            content = {
                searchResultContent(
                    result = result,
                    colors = this.colors,
                    scope = this.scope,
                    aiProvider = this.aiProvider,
                    settings = this.settings,
                    isGeneratingStudy = this.isGeneratingStudy,
                    isStudyModalOpen = this.isStudyModalOpen,
                    currentStudyGuide = this.currentStudyGuide
                )
            }
        )
    }
}
