/*
 * Forwards the three callbacks unchanged and in order to the Bible screen; the defaults let
 * callers omit the selection and completion handlers.
 */
package com.example.myapplication.feature.legacy

import androidx.compose.runtime.Composable
import com.example.myapplication.feature.bible.TedimBibleScreen

/**
 * Tedim Bible entry point; delegates to [com.example.myapplication.feature.bible.TedimBibleScreen].
 */
@Composable
fun TedimBible(
    onBack: () -> Unit,
    onSelect: (String) -> Unit = {},
    onDone: () -> Unit = {},
) {
    TedimBibleScreen(onBack, onSelect, onDone)
}
