/*
 * The composer's "Add" sheet: camera, photos and files as tiles, then the modes (images, files,
 * deep research, agent) and Live as rows. Each row reports its tap; the caller closes the sheet.
 */
package com.example.myapplication.feature.composer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AttachFile
import androidx.compose.material.icons.outlined.CameraAlt
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.FolderZip
import androidx.compose.material.icons.outlined.GraphicEq
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.SmartToy
import androidx.compose.material.icons.outlined.TravelExplore
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.shell.springClick

/**
 * The sheet holds no state. Which rows are marked comes only from imageMode, filesMode, researchOn
 * and agentOn.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AddSheet(
    imageMode: Boolean,
    filesMode: Boolean,
    onDismiss: () -> Unit,
    onCamera: () -> Unit,
    onPhotos: () -> Unit,
    onFile: () -> Unit,
    onImageMode: () -> Unit,
    onFilesMode: () -> Unit,
    onLive: () -> Unit,
    onResearch: () -> Unit,
    onAgent: () -> Unit,
    researchOn: Boolean,
    onToggleResearch: () -> Unit,
    agentOn: Boolean,
    onToggleAgent: () -> Unit,
) {
    // onDismissRequest fires on a swipe down or a tap on the scrim. The caller must then stop
    // showing the sheet.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = ZolaiColors.surface) {
        Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(tr("Add context"), style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(bottom = 12.dp))
            // weight(1f) on each tile splits the row into three equal widths, with 10dp between
            // them.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Tile(Icons.Outlined.CameraAlt, tr("Camera"), onCamera, Modifier.weight(1f))
                Tile(Icons.Outlined.Image, tr("Photos"), onPhotos, Modifier.weight(1f))
                Tile(Icons.Outlined.AttachFile, tr("Files"), onFile, Modifier.weight(1f))
            }
            // The on flag tints the icon with the accent colour and adds a check mark at the row's
            // end.
            SheetRow(Icons.Outlined.Palette, tr("Create images"), tr("Pick a shape, then describe it"), imageMode, onImageMode)
            SheetRow(Icons.Outlined.FolderZip, tr("Create files"), tr("Apps and code as a ZIP, Word, Excel, slides, subtitles"), filesMode, onFilesMode)
            // Research and agent rows call their toggle callbacks, and their marks follow
            // researchOn and agentOn.
            SheetRow(Icons.Outlined.TravelExplore, tr("Deep research"), tr("Many sources, one cited report"), researchOn, onToggleResearch)
            SheetRow(Icons.Outlined.SmartToy, tr("Agent mode"), tr("Give a job; it plans and does every step"), agentOn, onToggleAgent)
            // The empty subtitle leaves out the second line. With on fixed at false, Live never
            // shows a check mark.
            SheetRow(Icons.Outlined.GraphicEq, tr("Live"), "", false, onLive)
        }
    }
}

@Composable
private fun Tile(icon: ImageVector, label: String, onClick: () -> Unit, modifier: Modifier) {
    // The padding comes after springClick, so the padded area is also clickable. The caller's
    // modifier brings the weight.
    Column(
        modifier.pill(ZolaiColors.surfaceHigh).springClick(onClick = onClick).padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no content description, because the label below it names the tile.
        Icon(icon, null, Modifier.size(24.dp))
        Text(label, style = MaterialTheme.typography.labelLarge, modifier = Modifier.padding(top = 6.dp))
    }
}

/**
 * Each row is a full-width tap target. Its middle column takes the spare width, so the check mark
 * sits at the end.
 */
@Composable
private fun SheetRow(icon: ImageVector, title: String, subtitle: String, on: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().springClick(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(24.dp), tint = if (on) ZolaiColors.accent else ZolaiColors.textMuted)
        Column(Modifier.weight(1f).padding(horizontal = 14.dp)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            // An empty subtitle draws nothing, which keeps a one-line row such as Live compact.
            if (subtitle.isNotEmpty()) Text(subtitle, style = MaterialTheme.typography.bodySmall, color = ZolaiColors.textMuted)
        }
        if (on) Icon(Icons.Outlined.Check, null, Modifier.size(20.dp), tint = ZolaiColors.accent)
    }
}
