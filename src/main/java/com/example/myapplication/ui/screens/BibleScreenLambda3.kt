/*
 * Wraps the Bible screen's shared state in one Composer-and-flags function object. When Compose
 * invokes it, it runs one of two composable bodies with every captured value. Both bodies get the
 * same twenty values: a verse, the book, chapter and verse indices, dialog and search flags, note
 * and search text, bookmarks, the repository, the AI provider and settings, a coroutine scope and
 * a context. Which body runs is fixed at construction and never changes afterwards, so an instance
 * renders the same body on every recomposition.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.engine.AiProvider
import kotlinx.coroutines.CoroutineScope

/**
 * When an instance is built through this constructor, classId keeps its initial 0 and invoke runs
 * bibleScreenContent.
 */
class BibleScreenLambda3(private val verse: com.example.myapplication.data.bible.BibleVerse,
    private val scope: CoroutineScope,
    private val query: String,
    private val provider: AiProvider,
    private val settings: UserSettings,
    private val scheme: ColorScheme,
    private val book: com.example.myapplication.data.bible.BibleBook,
    private val chapterIndex: MutableIntState,
    private val verseState: MutableState<com.example.myapplication.data.bible.BibleVerse?>,
    private val bookDialogOpen: MutableState<Boolean>,
    private val chapterDialogOpen: MutableState<Boolean>,
    private val verseDialogOpen: MutableState<Boolean>,
    private val searchOpen: MutableState<Boolean>,
    private val commentOpen: MutableState<Boolean>,
    private val repository: com.example.myapplication.data.bible.TedimBibleRepository,
    private val verseIndex: MutableIntState,
    private val searchText: MutableState<String>,
    private val context: Context,
    private val noteText: MutableState<String>,
    private val bookmarks: MutableState<List<com.example.myapplication.data.bible.BibleBookmark>>) : Function2<Composer, Int, Unit> {
  // Selects which of the two composable bodies is invoked.
  private var classId = 0

  /**
   * Takes the same values as the primary constructor, with verseState and scheme moved to the
   * front. It delegates to the primary constructor and then switches classId to 1, so invoke runs
   * bibleScreenVerseContent.
   */
  constructor(verseState: MutableState<com.example.myapplication.data.bible.BibleVerse?>,
      scheme: ColorScheme,
      verse: com.example.myapplication.data.bible.BibleVerse,
      scope: CoroutineScope,
      query: String,
      provider: AiProvider,
      settings: UserSettings,
      book: com.example.myapplication.data.bible.BibleBook,
      chapterIndex: MutableIntState,
      bookDialogOpen: MutableState<Boolean>,
      chapterDialogOpen: MutableState<Boolean>,
      verseDialogOpen: MutableState<Boolean>,
      searchOpen: MutableState<Boolean>,
      commentOpen: MutableState<Boolean>,
      repository: com.example.myapplication.data.bible.TedimBibleRepository,
      verseIndex: MutableIntState,
      searchText: MutableState<String>,
      context: Context,
      noteText: MutableState<String>,
      bookmarks: MutableState<List<com.example.myapplication.data.bible.BibleBookmark>>) : this(verse, scope, query, provider, settings, scheme, book, chapterIndex, verseState, bookDialogOpen, chapterDialogOpen, verseDialogOpen, searchOpen, commentOpen, repository, verseIndex, searchText, context, noteText, bookmarks) {
    // This runs after the delegated constructor's field initializer has set classId to 0, which is
    // why the value 1 sticks.
    classId = 1
  }

  override fun invoke(p1: Composer, p2: Int) {
        when (classId) {
          // Both branches pass the captured values in one identical order, followed by the
          // composer and flags exactly as received; only the target body differs.
          0 -> bibleScreenContent(verseState, scheme, verse, scope, query, provider, settings, book, chapterIndex, bookDialogOpen, chapterDialogOpen, verseDialogOpen, searchOpen, commentOpen, repository, verseIndex, searchText, context, noteText, bookmarks, 
          p1, 
          p2)
          else -> bibleScreenVerseContent(verseState, scheme, verse, scope, query, provider, settings, book, chapterIndex, bookDialogOpen, chapterDialogOpen, verseDialogOpen, searchOpen, commentOpen, repository, verseIndex, searchText, context, noteText, bookmarks, 
          p1, 
          p2)
        }
      }
}
