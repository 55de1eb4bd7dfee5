/*
 * A no-argument action that applies captured text to one MutableState target, choosing among seven
 * handlers by classId. Any value above 5 or below 0 calls draftSaved.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState

class BibleScreenLambda9(private val text: String,
    private val target: MutableState<String>,
    private val classId: Int) : Function0<Unit> {
  override fun invoke() {
when (classId) {
        0 -> bookSelected(target, text)
        1 -> chapterSelected(target, text)
        2 -> verseSelected(target, text)
        3 -> titleEdited(target, text)
        4 -> promptApplied(target, text)
        5 -> draftEdited(target, text)
        else -> draftSaved(target, text)
      }
      }
}
