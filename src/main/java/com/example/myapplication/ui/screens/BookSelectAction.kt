/*
 * A no-argument callback that writes its fixed book into the shared selection state, overwriting
 * any earlier choice.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleBook

private class BookSelectAction(
    private val book: BibleBook,
    private val selectedBook: MutableState<BibleBook?>
) : () -> Unit {
    override fun invoke() {
        selectedBook.value = book
    }
}
