/*
 * Renders one book in a lazy grid as a clickable surface, highlighted when its id equals the
 * shared current book id. Tapping stores the book in the selected-book state and leaves the
 * current book id unchanged.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.example.myapplication.data.bible.BibleBook
import com.example.myapplication.ui.components.PremiumBlueSurface

internal class BookItemContent(
    private val items: List<BibleBook>,
    private val currentBookId: MutableIntState,
    private val selectedBookForChapters: MutableState<BibleBook?>
) {
    @Composable
    operator fun invoke(gridItemScope: LazyGridItemScope, i: Int) {
        val book = items[i]
        // Reading intValue during composition makes this item recompose whenever the current book
        // id changes.
        val isSelected = book.id == currentBookId.intValue
        PremiumBlueSurface(
            modifier = Modifier.fillMaxWidth(),
            isHighlighted = isSelected,
            onClick = {
                selectedBookForChapters.value = book
            }
        ) {
            BookContent(book)
        }
    }
}
