/*
 * Shows a dialog for choosing a project's icon and colour together, holding the choice in local
 * state until the user confirms it. A preview tile at the top, the colour swatches and the glyph
 * grid all read the same two state values, so any tap restyles the whole dialog at once.
 * Confirming passes both values to onPick in a single call. The dialog never closes itself, so the
 * caller decides when it goes away after a pick or a dismiss.
 */
package com.example.myapplication.feature.projects

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.composables.icons.lucide.Check
import com.composables.icons.lucide.Lucide
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.liquidAppear
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.shell.springClick

/** Pick a project's icon + colour — a grid of glyphs on a palette of hues. */
@Composable
fun IconPicker(icon: String, color: Long, onDismiss: () -> Unit, onPick: (String, Long) -> Unit) {
    // The remembered state is seeded from the arguments on the first composition only, because
    // remember has no key. A later change to icon or color from the caller will not reset a choice
    // the user has already started.
    var selectedIcon by remember { mutableStateOf(icon) }
    var selectedColor by remember { mutableLongStateOf(color) }

    // A tap outside the dialog or a back press only runs onDismiss, so the local choice is dropped
    // and onPick is never called.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.liquidAppear(),
        containerColor = ZolaiColors.surface,
        shape = RoundedCornerShape(32.dp),
        title = {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The preview reads the local state rather than the arguments, so it shows the
                // unconfirmed choice as it changes.
                ProjectTile(icon = selectedIcon, color = selectedColor, size = 64.dp)
            }
        },
        text = {
            Column {
                // Colour palette.
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Each palette entry is a packed colour value turned into a Color for drawing,
                    // and that same raw value is what gets stored and later passed to onPick.
                    ProjectIcons.colors.forEach { c ->
                        Box(
                            Modifier
                                .size(44.dp)
                                .clip(CircleShape)
                                .background(Color(c))
                                .clickable { selectedColor = c },
                            contentAlignment = Alignment.Center,
                        ) {
                            // The tick depends on an exact value match. If the starting colour is
                            // not in the palette, no swatch is ticked until one is tapped. Equal
                            // values appearing twice would both be ticked.
                            if (c == selectedColor) {
                                Icon(Lucide.Check, contentDescription = "Selected", tint = Color.White)
                            }
                        }
                    }
                }
                Spacer(Modifier.height(14.dp))
                // Icon grid.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(6),
                    modifier = Modifier.heightIn(max = 280.dp),
                ) {
                    // Names serve as the lazy grid keys, so they must be unique. Compose rejects
                    // duplicate keys, and the name is also what selectedIcon is compared against.
                    items(ProjectIcons.icons, key = { it.first }) { (name, glyph) ->
                        val chosen = name == selectedIcon
                        // A chosen cell is filled with the selected colour at 0.18 alpha, for
                        // example a solid hue behind a faint wash of itself. Picking a new colour
                        // therefore recolours the highlighted cell as well.
                        Box(
                            modifier = Modifier
                                .padding(4.dp)
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(14.dp))
                                .background(if (chosen) Color(selectedColor).copy(alpha = 0.18f) else ZolaiColors.card)
                                .clickable { selectedIcon = name },
                            contentAlignment = Alignment.Center,
                        ) {
                            // The glyph name doubles as its accessibility description, and the
                            // chosen glyph takes the selected colour while the others stay in the
                            // ink colour.
                            Icon(glyph, contentDescription = name, tint = if (chosen) Color(selectedColor) else ZolaiColors.ink)
                        }
                    }
                }
            }
        },
        confirmButton = {
            Text(
                text = tr("OK"),
                style = MaterialTheme.typography.titleSmall,
                color = ZolaiColors.onAccent,
                modifier = Modifier.springClick { onPick(selectedIcon, selectedColor) }
                    .pill(ZolaiColors.accent).padding(horizontal = 22.dp, vertical = 12.dp),
            )
        },
    )
}
