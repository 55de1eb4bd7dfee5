/*
 * Renders the reader settings bottom sheet. Each row of choices writes the tapped value straight
 * into the shared ReaderPrefs object, and the whole set is saved through ReaderPrefs.save only
 * when the sheet is dismissed. Options draws one labelled row of pill-shaped choices for any value
 * type.
 */
package com.example.myapplication.feature.bible

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.feature.shell.Shapes

@Composable
fun ReaderSettingsSheet(context: Context, onDismiss: () -> Unit) {
    // Saving happens here rather than on each tap, so choices are written once per opening of the
    // sheet, and save runs before onDismiss.
    ModalBottomSheet(
        onDismissRequest = {
            ReaderPrefs.save(context)
            onDismiss()
        },
        shape = Shapes.sheet,
        containerColor = ZolaiColors.surface,
    ) {
        Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(18.dp)) {
            Text("Reading settings", style = MaterialTheme.typography.titleSmall, color = ZolaiColors.text)
            // Text size and line spacing store a zero-based level (text size 0 to 3, spacing 0 to
            // 2), while columns store the column count itself, 1 to 3.
            Options("Text size", listOf(0 to "Small", 1 to "Medium", 2 to "Large", 3 to "Extra large"), ReaderPrefs.textSize) { ReaderPrefs.textSize = it }
            Options("Line spacing", listOf(0 to "Compact", 1 to "Normal", 2 to "Relaxed"), ReaderPrefs.lineSpacing) { ReaderPrefs.lineSpacing = it }
            Options("Columns", listOf(1 to "1", 2 to "2", 3 to "3"), ReaderPrefs.columns) { ReaderPrefs.columns = it }
        }
    }
}

/**
 * A choice shows as selected when its value equals selected by ==. So with columns at 2, only the
 * "2" pill is highlighted, and if no value matches, none is.
 */
@Composable
private fun <T> Options(
    label: String,
    options: List<Pair<T, String>>,
    selected: T,
    onSelect: (T) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(label, style = MaterialTheme.typography.labelLarge, color = ZolaiColors.textMuted)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            options.forEach { (value, name) ->
                val isSelected = value == selected
                // The clip to CircleShape comes first, so the accent background is cut to a pill
                // even though it is drawn as a rectangle; unselected pills get only a circular
                // outline. Padding after clickable keeps the whole pill tappable.
                Text(
                    name,
                    style = MaterialTheme.typography.labelLarge,
                    color = if (isSelected) ZolaiColors.onAccent else ZolaiColors.text,
                    modifier = Modifier
                        .clip(CircleShape)
                        .then(
                            if (isSelected) Modifier.background(ZolaiColors.accent, RectangleShape)
                            else Modifier.border(1.dp, ZolaiColors.outline, CircleShape)
                        )
                        .clickable { onSelect(value) }
                        .padding(horizontal = 18.dp, vertical = 10.dp),
                )
            }
        }
    }
}
