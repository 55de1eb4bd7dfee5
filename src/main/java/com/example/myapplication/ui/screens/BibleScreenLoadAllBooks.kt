package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleBook
import com.example.myapplication.data.bible.TedimBibleRepository
import kotlinx.coroutines.CoroutineScope

/** Loads every book of the repository into the given state. */
internal fun loadAllBooks(
    repo: TedimBibleRepository,
    allBooks: MutableState<List<BibleBook>>,
): suspend CoroutineScope.() -> Unit = {
    allBooks.value = repo.getAllBooks()
}
