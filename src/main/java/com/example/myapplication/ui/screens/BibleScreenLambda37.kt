/*
 * Captures the book, chapter and verse selection state of the Bible screen and, when invoked with
 * a LazyListScope, hands everything to either chapterItems or verseItems. The classId passed at
 * construction makes the choice: 0 selects chapterItems and any other value selects verseItems.
 * Both receive the same ten arguments, with the list scope last.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class BibleScreenLambda37(private val booksState: MutableState<List<com.example.myapplication.data.bible.BibleBook>>,
    private val scope: CoroutineScope,
    private val repository: com.example.myapplication.data.bible.TedimBibleRepository,
    private val selectedBookState: MutableState<com.example.myapplication.data.bible.BibleBook?>,
    private val chapterIndex: MutableIntState,
    private val verseIndex: MutableIntState,
    private val verseListState: MutableState<List<com.example.myapplication.data.bible.BibleVerse>>,
    private val searchState: MutableState<String>,
    private val scheme: ColorScheme,
    private val classId: Int) : Function1<LazyListScope, Unit> {
  override fun invoke(p1: LazyListScope) {
        when (classId) {
          0 -> chapterItems(booksState, scope, repository, selectedBookState, chapterIndex, verseIndex, verseListState, searchState, scheme, p1)
          else -> verseItems(booksState, scope, repository, selectedBookState, chapterIndex, verseIndex, verseListState, searchState, scheme, p1)
        }
      }
}
