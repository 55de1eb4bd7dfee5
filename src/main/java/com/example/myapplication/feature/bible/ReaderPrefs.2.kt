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
import androidx.compose.material3.ExperimentalMaterial3Api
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

@OptIn(ExperimentalMaterial3Api::class)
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
        // Font, size, spacing, colour and reading mode, each written straight into ReaderPrefs.
        ComposableSingletonsReaderPrefs.readerPrefsSheetContent(this)
    }
}

@Composable
internal fun <T> Options(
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
