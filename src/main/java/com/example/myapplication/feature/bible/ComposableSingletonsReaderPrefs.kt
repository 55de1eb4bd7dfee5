/*
 * Builds the reader settings sheet as one stored composable lambda that reads and writes the
 * shared ReaderPrefs fields directly. Each control gets a field's current value and a setter, so
 * every choice updates ReaderPrefs at once with no separate save step. Controls stack in a fixed
 * order: font, text size, line spacing, colour, then reading mode.
 */
package com.example.myapplication.feature.bible

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

internal object ComposableSingletonsReaderPrefs {
    // Content of the reader settings bottom sheet.
    val readerPrefsSheetContent: @Composable ColumnScope.() -> Unit = {
        Column(
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(tr("Reading"), style = MaterialTheme.typography.titleLarge)
            // Options receives a label, value-to-label pairs, the current value and a callback;
            // here false maps to Sans and true to Serif.
            Options(
                tr("Font"),
                listOf(false to "Sans", true to "Serif"),
                ReaderPrefs.serif,
            ) { ReaderPrefs.serif = it }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The small and large A glyphs flank the slider to mark its low and high ends.
                Text("A", fontSize = 14.sp)
                // With no steps set, the slider is continuous, so size can take fractional values
                // such as 17.5 between 14 and 32.
                Slider(
                    value = ReaderPrefs.size,
                    onValueChange = { ReaderPrefs.size = it },
                    modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
                    valueRange = 14f..32f,
                    colors = SliderDefaults.colors(
                        thumbColor = ZolaiColors.accent,
                        activeTrackColor = ZolaiColors.accent,
                    ),
                )
                Text("A", fontSize = 26.sp)
            }
            Options(
                tr("Line spacing"),
                listOf(1.4f to tr("Tight"), 1.7f to tr("Normal"), 2.1f to tr("Wide")),
                ReaderPrefs.spacing,
            ) { ReaderPrefs.spacing = it }
            // Colour choices store the plain string keys default, paper or night in
            // ReaderPrefs.theme; only the shown labels pass through tr.
            Options(
                tr("Colour"),
                listOf("default" to tr("Default"), "paper" to tr("Paper"), "night" to tr("Night")),
                ReaderPrefs.theme,
            ) { ReaderPrefs.theme = it }
            Options(
                tr("Reading mode"),
                listOf(false to tr("Scroll"), true to tr("Book (page turn)")),
                ReaderPrefs.pageMode,
            ) { ReaderPrefs.pageMode = it }
        }
    }
}
