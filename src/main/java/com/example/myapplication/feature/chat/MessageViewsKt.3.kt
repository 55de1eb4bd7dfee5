/*
 * Renders the visual pieces of a chat answer: a list row for each web page preview, a square grid
 * tile for each image result, and a chip for a generated document file. Each tappable element
 * sends its tap through a small top-level function. That function picks a URL or a file path and
 * passes it to the caller's onOpenUrl callback or to GeneratedFiles.open. Rows and tiles receive
 * the whole list plus an index instead of a single item, and read their own entry back. Blank text
 * or image fields fall back to values taken from a related URL.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.data.net.ApiImageResult
import com.example.myapplication.data.net.ApiPagePreview
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.tools.Docs
import com.example.myapplication.feature.tools.docIcon
import java.io.File
import java.util.Locale

/**
 * Draws one preview row, and index must be inside the list's bounds because list[index] throws
 * otherwise. A divider is drawn above every row except the first, so three previews get two
 * dividers between them.
 */
@Composable
private fun LazyItemScope.answerTabsPreviewItem(list: List<ApiPagePreview>, onOpenUrl: (String) -> Unit, index: Int) {
    val preview = list[index]
    if (index > 0) {
        HorizontalDivider(color = ZolaiColors.outline)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { answerTabsPreviewClick(onOpenUrl, preview) }
            .padding(vertical = 14.dp),
    ) {
        // Falls back to the site's favicon when the preview has no icon
        val icon = preview.icon
        AsyncImage(
            model = if (icon.isBlank()) faviconOf(preview.url) else icon,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 2.dp)
                .size(36.dp)
                .clip(CircleShape)
                .background(ZolaiColors.surfaceHigh),
        )
        // weight(1f) gives the text column whatever width is left after the 36dp icon and its 14dp
        // gap, so long titles ellipsize instead of pushing past the row's edge.
        Column(
            modifier = Modifier
                .padding(start = 14.dp)
                .weight(1f),
        ) {
            val site = preview.site
            // When the site name is blank, the label shows the host taken from the preview URL
            // instead.
            Text(
                text = if (site.isBlank()) hostOf(preview.url) else site,
                color = ZolaiColors.textMuted,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                text = preview.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.titleMedium,
            )
            // A blank snippet drops the whole Text, so its 4dp top padding leaves no empty gap
            // under the title.
            if (preview.snippet.isNotBlank()) {
                Text(
                    text = preview.snippet,
                    modifier = Modifier.padding(top = 4.dp),
                    color = ZolaiColors.textMuted,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Passes the preview URL to the caller's callback exactly as it is, with no fallback.
 */
private fun answerTabsPreviewClick(onOpenUrl: (String) -> Unit, preview: ApiPagePreview) {
    onOpenUrl.invoke(preview.url)
}

/**
 * Adds one grid cell per image result, identified only by position, and each cell reads its own
 * entry back from the list by index.
 */
private fun LazyGridScope.answerTabsImageGrid(list: List<ApiImageResult>, onOpenUrl: (String) -> Unit) {
    items(list.size) { index ->
        answerTabsImageItem(list, onOpenUrl, index)
    }
}

/**
 * Draws one image tile as a square (aspectRatio 1) whose width comes from the grid column. Crop
 * fills the square without letterboxing, and the full image URL is loaded when the thumbnail is
 * blank.
 */
@Composable
private fun LazyGridItemScope.answerTabsImageItem(list: List<ApiImageResult>, onOpenUrl: (String) -> Unit, index: Int) {
    val result = list[index]
    Column(
        modifier = Modifier.clickable { answerTabsImageClick(onOpenUrl, result) },
    ) {
        val thumb = result.thumb
        AsyncImage(
            model = if (thumb.isBlank()) result.url else thumb,
            contentDescription = result.title,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(14.dp))
                .background(ZolaiColors.surfaceHigh),
            contentScale = ContentScale.Crop,
        )
        val site = result.site
        // Shows the source site name, or the host of the page the image came from when the site is
        // blank.
        Text(
            text = if (site.isBlank()) hostOf(result.page) else site,
            modifier = Modifier.padding(start = 2.dp, top = 4.dp),
            color = ZolaiColors.textMuted,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

// Opens the page the image came from, or the image itself when the page is unknown
private fun answerTabsImageClick(onOpenUrl: (String) -> Unit, result: ApiImageResult) {
    val url = result.page
    // A non-blank page always wins; only a blank page makes the tap open result.url.
    val safeUrl = if (url.isNotBlank()) url else result.url
    onOpenUrl.invoke(safeUrl)
}

/**
 * Chip for a document path, with its width capped at 280dp so a long file name ellipsizes on one
 * line.
 */
@Composable
private fun DocumentChip(path: String) {
    val context = LocalContext.current
    val modifier = Modifier
        .padding(bottom = 6.dp)
        .widthIn(max = 280.dp)
        .pill(ZolaiColors.surfaceHigh, RoundedCornerShape(18.dp))
    Row(
        modifier = modifier
            .clickable { documentChipOpen(context, path) }
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // docIcon returns a pair whose first value is the icon vector and whose second value is
        // its tint.
        val (first, second) = docIcon(path)
        Icon(
            imageVector = first,
            contentDescription = null,
            tint = second,
        )
        Column(modifier = Modifier.padding(start = 10.dp)) {
            // Only the last path segment is shown, and File(path).name parses the string without
            // touching storage.
            val name = File(path).name
            Text(
                text = name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall,
            )
            // Joins the upper-cased extension and the size label, so "pdf" is shown as "PDF · "
            // followed by the size text. Locale.ROOT keeps the upper-casing the same whatever the
            // device language is.
            val obj = "${Docs.ext(path).uppercase(Locale.ROOT)} · ${GeneratedFiles.sizeLabel(path)}"
            Text(
                text = obj,
                color = ZolaiColors.textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Opens the file with a MIME type derived from its path, using the Context captured while the chip
 * was composed.
 */
private fun documentChipOpen(context: Context, path: String) {
    GeneratedFiles.open(context, path, Docs.mimeOf(path))
}
