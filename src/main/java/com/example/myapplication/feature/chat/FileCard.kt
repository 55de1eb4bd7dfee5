/*
 * Renders a card for one generated file described by a ToolAction, whose title supplies the
 * extension, whose url is read as a local file path, and whose detail is passed to the share, open
 * and save helpers in the same position where the apk branch passes a MIME type. The extension
 * decides everything downstream: zip files have their entry names read once, and those names
 * together with the extension choose the icon, tint and kind label. The body shows a header with a
 * share button, then one primary action: install for apk files, or save-then-open for every other
 * type. Below that it shows either a list of archive entries or a plain Open link. Tapping an
 * entry sets viewedEntry, which opens ZipEntrySheet to preview that entry; dismissing the sheet
 * clears it again.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.FolderZip
import androidx.compose.material.icons.filled.GridOn
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Slideshow
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.ToolAction
import com.example.myapplication.feature.shell.Shapes
import com.example.myapplication.feature.shell.springClick
import java.io.File
import java.util.Collections
import java.util.zip.ZipFile
import kotlin.text.Charsets

/**
 * File result card. Adapts its icon and label to the file type, offers install, download or open
 * actions, and lists the entries of a zip archive.
 */
@Composable
fun FileCard(action: ToolAction) {
    val context = LocalContext.current
    // The part after the last dot, lowercased, so "Report.PDF" gives "pdf"; a title with no dot
    // gives "", which falls through to the generic "File" kind.
    val ext = action.title.substringAfterLast('.', "").lowercase()
    // Keyed on the url so the archive is opened only once per file rather than on every
    // recomposition; an unreadable or non-zip file yields an empty list.
    val entries = remember(action.url) {
        if (ext == "zip") zipEntries(action.url) else emptyList()
    }
    val (icon, tint, kindLabel) = remember(ext, entries) { kindOf(ext, entries) }
    val size = remember(action.url) { GeneratedFiles.sizeLabel(action.url) }
    // Checked once per url, so a file deleted while the card is shown still counts as available
    // until the url changes.
    val available = remember(action.url) { File(action.url).exists() }
    // Null means the preview sheet is closed; any non-null value is an archive entry name and
    // opens ZipEntrySheet at the end of this function.
    var viewedEntry by remember { mutableStateOf<String?>(null) }
    // Keyed on the url so a different file starts unsaved; once set, the main button switches from
    // saving to opening the saved copy.
    var downloadedUri by remember(action.url) { mutableStateOf<Uri?>(null) }

    // Drops the extension, so "report.pdf" gives "report"; a title with no dot stays whole, and
    // ".env" would become blank, so ifBlank falls back to the full title.
    val displayName = action.title.substringBeforeLast('.', action.title).ifBlank { action.title }
    // For example, an archive with 3 entries gives "<label> · 3 files · <size>"; an empty or
    // unreadable zip falls back to the ".zip" form.
    val meta = if (entries.isNotEmpty()) {
        "$kindLabel · ${entries.size} files · $size"
    } else {
        "$kindLabel · .$ext · $size"
    }

    Column(
        Modifier
            .widthIn(max = 460.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .border(1.dp, ZolaiColors.outline, RoundedCornerShape(24.dp))
            .background(ZolaiColors.surface)
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier
                    .size(52.dp)
                    .background(tint.copy(alpha = 0.14f), RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(icon, null, Modifier.size(28.dp), tint = tint)
            }
            // The weight lets the text column take the leftover width, so long names wrap or
            // ellipsize instead of pushing the share button off the card.
            Column(Modifier.weight(1f).padding(horizontal = 14.dp)) {
                Text(
                    displayName,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(meta, style = MaterialTheme.typography.bodySmall, color = ZolaiColors.textMuted)
                Spacer(Modifier.height(6.dp))
                Text(
                    text = if (available) "Ready" else "Not on this phone",
                    modifier = Modifier
                        .background(
                            if (available) Color(0xFF1E9E5A).copy(alpha = 0.14f) else ZolaiColors.surfaceHigh,
                            CircleShape,
                        )
                        .padding(horizontal = 10.dp, vertical = 3.dp),
                    style = MaterialTheme.typography.labelMedium,
                    color = if (available) Color(0xFF1E7F43) else ZolaiColors.textMuted,
                )
            }
            // Disabled when the file is missing, so share is never attempted on an absent path.
            IconButton(
                onClick = { GeneratedFiles.share(context, action.url, action.detail) },
                enabled = available,
            ) {
                Icon(Icons.Default.Share, "Share ${action.title}", tint = ZolaiColors.textMuted)
            }
        }

        Spacer(Modifier.height(14.dp))

        // Apk files get an install action that opens the file with the package-archive MIME type;
        // the download button below is skipped for them.
        if (ext == "apk") {
            Row(
                Modifier
                    .fillMaxWidth()
                    .springClick(available) {
                        GeneratedFiles.open(
                            context,
                            action.url,
                            "application/vnd.android.package-archive",
                        )
                    }
                    .background(if (available) ZolaiColors.accent else ZolaiColors.surfaceHigh, CircleShape)
                    .padding(vertical = 14.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Default.PhoneAndroid, null, Modifier.size(20.dp), tint = ZolaiColors.onAccent)
                Text(
                    "  " + tr("Install app"),
                    color = ZolaiColors.onAccent,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            Spacer(Modifier.height(8.dp))
        }

        if (ext != "apk") {
            Row(
                Modifier
                    .fillMaxWidth()
                    .springClick(available) {
                        // The delegated state is copied into a local val so it can be smart-cast
                        // after the null check.
                        val target = downloadedUri
                        // The first tap saves the file and remembers the returned Uri; later taps
                        // open that saved copy instead of saving it again.
                        if (target != null) {
                            Saver.openUri(context, target, action.detail)
                        } else {
                            val uri = Saver.saveToDownloads(
                                context,
                                action.url,
                                action.detail,
                            )
                            // A null Uri means the save failed; the state stays null, so the next
                            // tap tries the save again.
                            if (uri == null) {
                                Toast.makeText(context, "Could not save", Toast.LENGTH_SHORT).show()
                            } else {
                                downloadedUri = uri
                                Toast.makeText(context, "Saved to Downloads", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    .background(if (available) ZolaiColors.accent else ZolaiColors.surfaceHigh, CircleShape)
                    .padding(vertical = 14.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    if (downloadedUri == null) Icons.Default.FileDownload else Icons.AutoMirrored.Filled.OpenInNew,
                    null,
                    Modifier.size(20.dp),
                    tint = ZolaiColors.onAccent,
                )
                Text(
                    if (downloadedUri == null) {
                        "  Download ${if (ext == "zip") "project (ZIP)" else ".$ext"}"
                    } else {
                        "  Saved to Downloads · Open"
                    },
                    color = ZolaiColors.onAccent,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }

        // For example, with 8 entries the first 5 get rows and "+ 3 more" follows; the count stays
        // consistent because directory names were already removed when the list was read.
        if (entries.isNotEmpty()) {
            Spacer(Modifier.height(10.dp))
            entries.filter { !it.endsWith("/") }.take(5).forEach { entry ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .clickable { viewedEntry = entry }
                        .padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Shows only the last path segment, so "src/main/App.kt" appears as "App.kt";
                    // fill = false keeps the arrow right after the name instead of at the far
                    // edge.
                    Text(
                        entry.substringAfterLast('/', entry),
                        modifier = Modifier.weight(1f, fill = false),
                        style = MaterialTheme.typography.bodyMedium,
                        textDecoration = TextDecoration.Underline,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(tr(" ↗"), color = ZolaiColors.textMuted)
                }
            }
            if (entries.size > 5) {
                Text(
                    "+ ${entries.size - 5} more",
                    color = ZolaiColors.textMuted,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        } else if (available) {
            // Reached for non-zip files, and for zips whose entries could not be listed, but only
            // when the file exists; it opens the file with action.detail.
            Text(
                text = tr("Open"),
                modifier = Modifier
                    .padding(top = 10.dp)
                    .clickable { GeneratedFiles.open(context, action.url, action.detail) },
                style = MaterialTheme.typography.bodyMedium,
                color = ZolaiColors.textMuted,
                textDecoration = TextDecoration.Underline,
            )
        }
    }

    // Copied into a local val for the smart cast; the sheet's dismiss callback sets viewedEntry
    // back to null, which removes the sheet on the next composition.
    val selectedEntry = viewedEntry
    if (selectedEntry != null) {
        ZipEntrySheet(action.url, selectedEntry) { viewedEntry = null }
    }
}

/**
 * Returns the icon, tint and label for an extension; only the zip case looks at the entries.
 */
private fun kindOf(ext: String, entries: List<String>): Triple<ImageVector, Color, String> =
    when (ext) {
        "apk" -> Triple(Icons.Default.PhoneAndroid, Color(0xFF1E9E5A), "Android app")
        "docx" -> Triple(Icons.AutoMirrored.Filled.Article, Color(0xFF2F6FEB), "Word")
        "pdf" -> Triple(Icons.Default.Description, Color(0xFFE5484D), "PDF")
        "xlsx", "csv" -> Triple(Icons.Default.GridOn, Color(0xFF1E9E5A), if (ext == "csv") "CSV" else "Excel")
        "pptx" -> Triple(Icons.Default.Slideshow, Color(0xFFE8710A), "PowerPoint")
        "srt", "vtt" -> Triple(Icons.Default.Subtitles, Color(0xFF8E5BD8), "Subtitles")
        "zip" -> when {
            // The Android markers are checked before html, so an archive holding both .kt and
            // .html files is labelled an Android project.
            entries.any { it.endsWith(".kt") || it.endsWith("build.gradle.kts") || it.endsWith("AndroidManifest.xml") } ->
                Triple(Icons.Default.PhoneAndroid, Color(0xFF1E9E5A), "Android project")
            entries.any { it.endsWith(".html") } -> Triple(Icons.Default.Code, Color(0xFFE8710A), "Website")
            else -> Triple(Icons.Default.FolderZip, Color(0xFF7A7F87), "ZIP")
        }
        "html", "css", "js", "ts", "kt", "py", "txt", "md", "json" ->
            Triple(Icons.Default.Code, Color(0xFF7A7F87), ext.uppercase())
        else -> Triple(Icons.Default.Description, Color(0xFF7A7F87), "File")
    }

/**
 * Any exception while opening or listing the archive, such as a missing path or a file that is not
 * a zip, gives an empty list; names ending in "/" are directory entries and are dropped.
 */
private fun zipEntries(path: String): List<String> =
    runCatching {
        ZipFile(path).use { zip -> Collections.list(zip.entries()).map { it.name } }
    }.getOrElse { emptyList() }.filter { !it.endsWith("/") }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ZipEntrySheet(path: String, entry: String, onDismiss: () -> Unit) {
    // Remembered per path and entry, so the entry is read from the archive once per selection
    // rather than on every recomposition of the sheet.
    val text = remember(path, entry) {
        runCatching {
            ZipFile(path).use { zip ->
                val item = zip.getEntry(entry) ?: return@use "(missing)"
                // The whole entry is read into memory before the binary check and before the
                // length cap are applied.
                val bytes = zip.getInputStream(item).use { it.readBytes() }
                // A zero byte in the first 2 KB marks the entry as binary
                if (bytes.take(2048).any { it == 0.toByte() }) {
                    "(binary file, ${bytes.size} bytes)"
                } else {
                    // Decoded as UTF-8 and cut to 60,000 characters, so a 100,000-character text
                    // file shows only its first 60,000.
                    bytes.toString(Charsets.UTF_8).take(60_000)
                }
            }
        }.getOrElse { "Could not read $entry" }
    }
    // Swiping away or tapping outside the sheet calls onDismiss, which clears the selection in
    // FileCard.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = Shapes.sheet,
        containerColor = ZolaiColors.surface,
    ) {
        // The scroll sits on the column inside the sheet, so long previews scroll under the fixed
        // entry title padding.
        Column(
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            Text(entry, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(bottom = 10.dp))
            // The language hint is the entry's extension, so "index.html" gives "html" and a name
            // with no dot gives "".
            CodeBlock(MdBlock.Code(entry.substringAfterLast('.', ""), text))
            Spacer(Modifier.height(16.dp))
        }
    }
}
