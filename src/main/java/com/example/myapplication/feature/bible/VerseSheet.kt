/*
 * Shows a modal bottom sheet for one verse, with its reference as a title, a row of highlight
 * colour swatches and a horizontally scrolling row of action tiles. The sheet keeps no state of
 * its own: it derives which swatch is selected from the `currentHighlight` the caller passes in,
 * and reports every choice through `onHighlight`. So the caller must store that value and
 * recompose with it before the selection ring moves. Each tile simply invokes the matching
 * callback. Nothing here closes the sheet after an action; only `onDismissRequest` reaches
 * `onDismiss`.
 */
package com.example.myapplication.feature.bible

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.CompareArrows
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.EditNote
import androidx.compose.material.icons.outlined.School
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.Shapes
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.shell.springClick

/**
 * `onStudy` is the only callback with a default, an empty lambda, so the Study tile still appears
 * but does nothing unless a caller supplies it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerseSheet(
    reference: String,
    currentHighlight: String?,
    onDismiss: () -> Unit,
    onHighlight: (String?) -> Unit,
    onSave: () -> Unit,
    onNote: () -> Unit,
    onCopy: () -> Unit,
    onShare: () -> Unit,
    onCompare: () -> Unit,
    onExplain: () -> Unit,
    onStudy: () -> Unit = {},
) {
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = ZolaiColors.surface, shape = Shapes.sheet) {
        Column(
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = 16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                reference,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 14.dp),
            )
            // Highlight color row
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .pill(ZolaiColors.surfaceHigh, RoundedCornerShape(20.dp))
                    .padding(horizontal = 10.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Selection is a case-insensitive string match, so a stored "#fde047" still
                // selects "#FDE047". Tapping the selected swatch sends null, which clears the
                // highlight, while tapping any other swatch sends that swatch's hex. If
                // `currentHighlight` is not in HIGHLIGHTS, no swatch shows a ring, but the clear
                // button below still appears.
                HIGHLIGHTS.forEach { hex ->
                    val selected = hex.equals(currentHighlight, ignoreCase = true)
                    // `Color.parseColor` runs on every composition and throws
                    // IllegalArgumentException for strings it cannot parse, so every HIGHLIGHTS
                    // entry must stay in a form it accepts. Unselected swatches get no border,
                    // so only the selected one shows a ring in the text colour.
                    Box(
                        Modifier
                            .size(36.dp)
                            .springClick { onHighlight(if (selected) null else hex) }
                            .background(ComposeColor(Color.parseColor(hex)), CircleShape)
                            .then(if (selected) Modifier.border(3.dp, ZolaiColors.text, CircleShape) else Modifier),
                    )
                }
                // The clear button is shown only while a highlight exists, and it always reports
                // null, the same value as tapping the selected swatch again.
                if (currentHighlight != null) Box(
                    Modifier
                        .size(36.dp)
                        .springClick { onHighlight(null) }
                        .background(ZolaiColors.surface, CircleShape),
                    contentAlignment = Alignment.Center,
                ) { Icon(Icons.Outlined.Close, "Remove highlight", Modifier.size(18.dp)) }
            }
            // Action tiles; the row scrolls horizontally.
            Row(
                Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tiles appear in this order from left to right, and each label goes through `tr`
                // before display.
                Tile(Icons.Outlined.BookmarkBorder, tr("Save"), onSave)
                Tile(Icons.Outlined.EditNote, tr("Note"), onNote)
                Tile(Icons.Outlined.ContentCopy, tr("Copy"), onCopy)
                Tile(Icons.Outlined.Share, tr("Share"), onShare)
                Tile(Icons.Outlined.CompareArrows, tr("Compare"), onCompare)
                Tile(Icons.Outlined.School, tr("Study"), onStudy)
                Tile(Icons.Outlined.AutoAwesome, tr("Explain"), onExplain)
            }
        }
    }
}

/**
 * `springClick` comes before `pill` and padding, so the whole 84.dp tile is clickable. With seven
 * fixed-width tiles, the row is usually wider than the screen, which is why the parent row
 * scrolls.
 */
@Composable
private fun Tile(icon: ImageVector, label: String, onClick: () -> Unit) {
    Column(
        Modifier
            .width(84.dp)
            .springClick(onClick = onClick)
            .pill(ZolaiColors.surfaceHigh, RoundedCornerShape(20.dp))
            .padding(vertical = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The content description is null because the label text below already names the action.
        Icon(icon, null, Modifier.size(24.dp))
        Text(label, style = MaterialTheme.typography.labelLarge, modifier = Modifier.padding(top = 6.dp))
    }
}

/**
 * List order sets the swatch order, and these exact strings are what `onHighlight` passes to the
 * caller.
 */
val HIGHLIGHTS = listOf("#FDE047", "#86EFAC", "#93C5FD", "#F9A8D4", "#C4B5FD", "#FDBA74")
