/*
 * Writes a captured verse list into the shared verse state when invoked, leaving the book, chapter
 * and loading state untouched.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleVerse

/**
 * Replaces the verses currently shown on the screen.
 */
internal class RefreshVersesAction(
    private val list: List<BibleVerse>,
    private val currentVerses: MutableState<List<BibleVerse>>
) {
    operator fun invoke() {
        currentVerses.value = list
    }
}
