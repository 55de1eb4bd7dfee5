/*
 * The strip above the composer's text field: the image or file mode chip (each with its clear
 * button) and one removable tile per attachment, a picture thumbnail or a document chip.
 */
package com.example.myapplication.feature.composer

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.FolderZip
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.shell.springClick
import com.example.myapplication.feature.tools.Docs
import java.io.File

/**
 * Attachments are file paths. The same path string is handed back to onRemove for its tile.
 */
@Composable
internal fun AttachmentRow(
    attachments: List<String>,
    imageMode: Boolean,
    filesMode: Boolean,
    onClearFiles: () -> Unit,
    placeholder: String,
    onAddFile: (String) -> Unit,
    onRemove: (String) -> Unit,
    onClearImage: () -> Unit,
) {
    // With many attachments the row scrolls sideways instead of wrapping.
    Row(
        Modifier.horizontalScroll(rememberScrollState()).padding(start = 4.dp, end = 4.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The mode chips always come before the attachment tiles.
        if (imageMode) ModeChip(Icons.Outlined.Image, tr("Create images"), onClearImage)
        if (filesMode) ModeChip(Icons.Outlined.FolderZip, tr("Create files"), onClearFiles)
        attachments.forEach { path ->
            Box {
                // Docs.isDocument picks a name chip. Any other path is loaded as an image
                // thumbnail.
                if (Docs.isDocument(path)) {
                    // The 28dp end padding leaves room for the close button laid over the tile's
                    // top-right corner.
                    Row(
                        Modifier.pill(ZolaiColors.surfaceHigh).padding(start = 12.dp, end = 28.dp, top = 10.dp, bottom = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(Icons.Outlined.Description, null, Modifier.size(18.dp), tint = ZolaiColors.textMuted)
                        // Long names are cut at 160dp with an ellipsis on one line.
                        Text(
                            File(path).name, Modifier.padding(start = 6.dp).widthIn(max = 160.dp),
                            style = MaterialTheme.typography.labelMedium, maxLines = 1, overflow = TextOverflow.Ellipsis,
                        )
                    }
                } else {
                    // Coil loads the file and crops it to a 64dp square with rounded corners.
                    AsyncImage(
                        model = File(path), contentDescription = null, contentScale = ContentScale.Crop,
                        modifier = Modifier.size(64.dp).clip(RoundedCornerShape(14.dp)),
                    )
                }
                // The close button is drawn after the tile inside the Box, so it sits on top at
                // TopEnd.
                Box(
                    Modifier.align(Alignment.TopEnd).padding(4.dp).size(20.dp).clip(CircleShape)
                        .background(ZolaiColors.surface).springClick { onRemove(path) },
                    contentAlignment = Alignment.Center,
                ) { Icon(Icons.Outlined.Close, tr("Remove"), Modifier.size(14.dp)) }
            }
        }
    }
}

@Composable
private fun ModeChip(icon: ImageVector, label: String, onClear: () -> Unit) {
    // The accent-soft pill marks a mode as on. Its smaller end padding fits the clear button.
    Row(
        Modifier.pill(ZolaiColors.accentSoft).padding(start = 12.dp, end = 6.dp, top = 6.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(18.dp), tint = ZolaiColors.onAccentSoft)
        Text(label, Modifier.padding(horizontal = 6.dp), color = ZolaiColors.onAccentSoft, style = MaterialTheme.typography.labelLarge)
        // A 24dp round target around a 16dp icon gives the clear tap more room.
        Box(Modifier.size(24.dp).clip(CircleShape).springClick(onClick = onClear), contentAlignment = Alignment.Center) {
            // The translated "Cancel" description names the clear button for screen readers.
            Icon(Icons.Outlined.Close, tr("Cancel"), Modifier.size(16.dp), tint = ZolaiColors.onAccentSoft)
        }
    }
}
