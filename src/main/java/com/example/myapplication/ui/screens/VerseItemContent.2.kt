/*
 * Renders one verse in a lazy list as a clickable surface, tinted with the verse's stored
 * highlight color when that string parses. Tapping the surface only writes the verse into the
 * shared selected-verse state, which the enclosing screen reads to act on it.
 */
package com.example.myapplication.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.ui.components.PremiumBlueSurface

internal class VerseItemContent(
    private val items: List<BibleVerse>,
    private val selectedVerseForAction: MutableState<BibleVerse?>,
    private val colors: ColorScheme
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, i: Int) {
        val verse = items[i]
        // Unparseable highlight colors fall back to no custom color
        val customColor = remember(verse.highlightColor) {
            // Null or blank strings skip parsing, and the result is remembered per highlight
            // string, so parsing reruns only when that string changes.
            if (!verse.highlightColor.isNullOrBlank()) {
                try {
                    // parseColor throws IllegalArgumentException on text it cannot read, which the
                    // catch below turns into null.
                    Color(android.graphics.Color.parseColor(verse.highlightColor))
                } catch (e: Exception) {
                    null
                }
            } else null
        }

        // The highlight flag and the parsed color are passed separately, so customColor can be
        // null even when isHighlighted is true.
        PremiumBlueSurface(
            modifier = Modifier.fillMaxWidth(),
            isHighlighted = verse.isHighlighted,
            customHighlightColor = customColor,
            onClick = {
                selectedVerseForAction.value = verse
            }
        ) {
            VerseContent(colors, verse)
        }
    }
}
