/*
 * Draws the action bar under one chat message, choosing which icons to show from the message's
 * feedback, images, text, sources and the current read-aloud id. Clicks are sent to the
 * MessageCallbacks handlers or to the local copy and share helpers. Two remembered flags open and
 * close the save-as-file and overflow dropdowns.
 */
package com.example.myapplication.feature.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material.icons.filled.Android
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.CallSplit
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.IosShare
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.StopCircle
import androidx.compose.material.icons.filled.SubdirectoryArrowRight
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material.icons.outlined.Android
import androidx.compose.material.icons.outlined.Archive
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.CallSplit
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.PictureAsPdf
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.Subtitles
import androidx.compose.material.icons.outlined.TableChart
import androidx.compose.material.icons.outlined.TextFields
import androidx.compose.material.icons.outlined.ThumbDown
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.ZolaiLogo
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.MessageStatus
import com.example.myapplication.data.db.ToolAction
import com.example.myapplication.data.net.ApiImageResult
import com.example.myapplication.data.net.ApiPagePreview
import com.example.myapplication.data.net.ApiSourcesResult
import com.example.myapplication.feature.avatar.AvatarMood
import com.example.myapplication.feature.avatar.Avatars
import com.example.myapplication.feature.avatar.LiveAvatar
import com.example.myapplication.feature.avatar.currentSentence
import com.example.myapplication.feature.shell.MenuRow
import com.example.myapplication.feature.shell.Shapes
import com.example.myapplication.feature.shell.ZolaiMenu
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.studio.Studio
import com.example.myapplication.feature.tools.Docs
import com.example.myapplication.feature.tools.docIcon
import java.io.File
import java.net.URI
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.launch

// Row of feedback, regenerate, copy, share, read-aloud, sources and menu icons
// under a chat message.
@Composable
private fun ActionRow(
    message: Message,
    streaming: Boolean,
    callbacks: MessageCallbacks,
    onOpenUrl: ((String) -> Unit)? = callbacks.onOpenUrl,
) {
    val context = LocalContext.current
    // Only the first image counts, and its presence alone marks the message as an image reply,
    // which hides copy, read-aloud and save-as-file.
    val image = message.images.firstOrNull()
    val isImage = image != null
    // Both flags are remembered across recompositions, so an open menu stays open until a dismiss
    // or item handler sets its flag back to false.
    val downloadState = remember { mutableStateOf(false) }
    val moreState = remember { mutableStateOf(false) }
    var downloadOpen by downloadState
    var moreOpen by moreState
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A feedback of 1 fills the up thumb and -1 fills the down thumb; any other value, such as
        // 0, leaves both outlined.
        RowIcon(
            icon = if (message.feedback == 1) Icons.Filled.ThumbUp else Icons.Outlined.ThumbUp,
            description = "Good response",
            onClick = { likeMessage(callbacks, message) },
        )
        RowIcon(
            icon = if (message.feedback == -1) Icons.Filled.ThumbDown else Icons.Outlined.ThumbDown,
            description = "Bad response",
            onClick = { dislikeMessage(callbacks, message) },
        )
        if (streaming) RowIcon(
            icon = Icons.Filled.Refresh,
            description = if (isImage) "Create again" else "Regenerate",
            onClick = { callbacks.onRegenerate(message) },
        )
        if (!isImage) RowIcon(
            icon = Icons.Filled.ContentCopy,
            description = "Copy",
            onClick = { copyMessage(context, message) },
        )
        // For a text reply the image is null, so shareMessage gets only the message.
        RowIcon(
            icon = Icons.Filled.Share,
            description = "Share",
            onClick = { shareMessage(image, context, message) },
        )
        if (!isImage && message.text.isNotBlank()) {
            // The message is being read when the id held in callbacks matches this message's id;
            // then the icon becomes a stop button, and onReadAloud handles both states.
            val readingThis = callbacks.readingAloud == message.id
            RowIcon(
                icon = if (readingThis) Icons.Filled.StopCircle else Icons.Filled.Headphones,
                description = tr(if (readingThis) "Stop reading" else "Read aloud"),
                onClick = { callbacks.onReadAloud(message) },
            )
        }
        if (message.sources.isNotEmpty()) {
            // onOpenUrl defaults to callbacks.onOpenUrl, but a caller can pass a different handler
            // or null.
            SourcesChip(message, callbacks, onOpenUrl ?: callbacks.onOpenUrl)
        }
        // Save-as-file on text replies (not generated images).
        if (!isImage && message.text.isNotBlank()) {
            // Wrapping the icon and its menu in one Box anchors the dropdown to that icon.
            Box {
                RowIcon(
                    icon = Icons.Filled.FileDownload,
                    description = tr("Save as file"),
                    onClick = { downloadOpen = true },
                )
                ZolaiMenu(
                    expanded = downloadOpen,
                    onDismiss = { downloadOpen = false },
                ) {
                    ActionExportMenu(message, callbacks, downloadState)
                }
            }
        }
        Box {
            RowIcon(
                icon = Icons.Filled.MoreHoriz,
                description = "More",
                onClick = { moreOpen = true },
            )
            ZolaiMenu(
                expanded = moreOpen,
                onDismiss = { moreOpen = false },
            ) {
                ActionMoreMenu(callbacks, message, image, context, moreState)
            }
        }
    }
}

/*
 * Defines the click handlers and menus behind a chat message's action row, plus the dialog that
 * shows an answer's tabs. Simple handlers forward the message to MessageCallbacks or to the copy
 * and share helpers. Menu visibility lives in MutableState<Boolean> flags that the caller owns and
 * passes in, so opening and closing a menu is just a write to that flag. Each menu row clears its
 * flag before running its action, so the menu is dismissed whichever action runs. AnswerTabs keeps
 * its selected tab and loaded sources in remembered state and hands the drawing to
 * AnswerTabsContent.
 */
// Click handlers of the message action row.

private fun likeMessage(callbacks: MessageCallbacks, message: Message) {
    // Feedback is a signed score: 1 for a like and -1 for a dislike, both sent through the same
    // onFeedback callback.
    callbacks.onFeedback(message, 1)
}

private fun dislikeMessage(callbacks: MessageCallbacks, message: Message) {
    callbacks.onFeedback(message, -1)
}

private fun regenerateMessage(callbacks: MessageCallbacks, message: Message) {
    callbacks.onRegenerate(message)
}

private fun copyMessage(context: Context, message: Message) {
    copy(context, message.text)
}

/** Shares the generated image when there is one, otherwise the message text. */
private fun shareMessage(imagePath: String?, context: Context, message: Message) {
    if (imagePath != null) {
        Saver.shareImage(context, imagePath)
    } else {
        share(context, message.text)
    }
}

private fun readMessageAloud(callbacks: MessageCallbacks, message: Message) {
    callbacks.onReadAloud(message)
}

private fun openExportMenu(exportOpen: MutableState<Boolean>) {
    exportOpen.value = true
}

private fun closeExportMenu(exportOpen: MutableState<Boolean>) {
    exportOpen.value = false
}

/** Export menu: one row per export format. */
@Composable
private fun ColumnScope.ActionExportMenu(
    message: Message,
    callbacks: MessageCallbacks,
    exportOpen: MutableState<Boolean>,
) {
    // The lambda closes the menu before exporting, so the menu is gone whichever format is picked;
    // the format string is passed on exactly as ExportRows supplies it.
    ExportRows(message.text, { format: String ->
        exportOpen.value = false
        callbacks.onExport(message, format)
    })
}

private fun openMoreMenu(moreOpen: MutableState<Boolean>) {
    moreOpen.value = true
}

private fun closeMoreMenu(moreOpen: MutableState<Boolean>) {
    moreOpen.value = false
}

/** Overflow menu: branching, image or text actions and the model that produced the answer. */
@Composable
private fun ColumnScope.ActionMoreMenu(
    callbacks: MessageCallbacks,
    message: Message,
    imagePath: String?,
    context: Context,
    moreOpen: MutableState<Boolean>,
) {
    // Branching is offered for every message, whatever its content.
    MenuRow(Icons.Filled.CallSplit, tr("Branch in new chat"), {
        moreOpen.value = false
        callbacks.onBranch(message)
    })
    // An image takes precedence: when imagePath is set, only the image actions appear, even if the
    // message also has text. A message with no image and blank text gets only the branch row.
    if (imagePath != null) {
        MenuRow(Icons.Filled.ContentCopy, tr("Copy image"), {
            moreOpen.value = false
            Saver.copyImage(context, imagePath)
        })
        MenuRow(Icons.Filled.FileDownload, tr("Save image"), {
            moreOpen.value = false
            Saver.saveImage(context, imagePath)
        })
        MenuRow(Icons.Filled.Edit, tr("Edit image"), {
            moreOpen.value = false
            callbacks.onEditImage(imagePath)
        })
    } else if (message.text.isNotBlank()) {
        MenuRow(Icons.Filled.ContentCopy, tr("Copy text"), {
            moreOpen.value = false
            copy(context, message.text)
        })
        MenuRow(Icons.Filled.Edit, tr("Open in Canvas"), {
            moreOpen.value = false
            Studio.openCanvas(message.text, message)
        })
        MenuRow(Icons.Filled.Headphones, tr("Audio overview"), {
            moreOpen.value = false
            Studio.openPodcast(message.text)
        })
    }
    // The footer appears only when a model is recorded. For example, model "X" with aspect "Y"
    // renders "Used X · Y", while a blank aspect drops the separator and gives "Used X".
    if (message.model.isNotBlank()) {
        HorizontalDivider(color = ZolaiColors.outline)
        Text(
            "Used " + message.model +
                if (message.aspect.isNotBlank()) " \u00b7 " + message.aspect else "",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = ZolaiColors.textMuted,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** Full-screen dialog with the answer's tabs; sources are loaded once per message. */
@Composable
internal fun AnswerTabs(
    message: Message,
    callbacks: MessageCallbacks,
    onOpen: (String) -> Unit,
    initialTab: Int,
    onDismiss: () -> Unit,
) {
    // Tab, sources and loading are remembered across recompositions; tab starts at initialTab and
    // is passed to AnswerTabsContent as mutable state.
    val tab = remember { mutableStateOf(initialTab) }
    val sources = remember { mutableStateOf<ApiSourcesResult?>(null) }
    val loading = remember { mutableStateOf(true) }
    // Keyed on message.id, so sources are fetched when the dialog first appears and again if the
    // same dialog is shown for a different message; loading becomes false only after loadSources
    // returns.
    LaunchedEffect(message.id) {
        sources.value = callbacks.loadSources(message)
        loading.value = false
    }
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        answerTabs(message, { onOpen(it.url) }, onDismiss, tab, sources, loading)
    }
}

/*
 * Renders the visual pieces of a chat answer: a list row for each web page preview, a square grid
 * tile for each image result, and a chip for a generated document file. Each tappable element
 * sends its tap through a small top-level function. That function picks a URL or a file path and
 * passes it to the caller's onOpenUrl callback or to GeneratedFiles.open. Rows and tiles receive
 * the whole list plus an index instead of a single item, and read their own entry back. Blank text
 * or image fields fall back to values taken from a related URL.
 */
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

/*
 * Compose pieces for a chat message: an export menu whose rows depend on what the message text
 * contains, and a list of follow-up prompts. Both only report the chosen value through onPick and
 * do nothing else with it.
 */
// Export menu rows for a message; subtitle, ZIP and Excel rows only appear when the text
// contains a subtitle block, a code block or a Markdown table.
@Composable fun ExportRows(text: String, onPick: (String) -> Unit) {
    // Group 1 of the first fence tagged srt or vtt becomes both the label suffix and the value
    // sent to onPick; the \b rejects tags like ```srtx. Each check re-runs only when text changes.
    val subtitleFormat = remember(text) { Regex("```(srt|vtt)\\b").find(text)?.groupValues?.get(1) }
    // Any triple backtick counts, so a subtitle fence also shows the ZIP row.
    val hasCode = remember(text) { text.contains("```") }
    val hasTable = remember(text) {
        // Multiline mode needs a line bounded by pipes followed directly by a separator line of at
        // least two dashes, so "| a | b |\n|---|---|" matches but a lone pipe row does not.
        Pattern.compile("(?m)^\\s*\\|.*\\|\\s*$\\n\\s*\\|?\\s*:?-{2,}").matcher(text).find()
    }
    if (subtitleFormat != null) {
        MenuRow(Icons.Outlined.Subtitles, tr("Save subtitles") + " (." + subtitleFormat + ")", { onPick(subtitleFormat) })
    }
    if (hasCode) MenuRow(Icons.Outlined.Archive, tr("Save code as ZIP"), { onPick("zip") })
    // PDF and Word rows are always shown; the optional rows are placed around them in this fixed
    // order.
    MenuRow(Icons.Outlined.PictureAsPdf, tr("Save as PDF"), { onPick("pdf") })
    MenuRow(Icons.Outlined.Description, tr("Save as Word"), { onPick("docx") })
    if (hasTable) MenuRow(Icons.Outlined.TableChart, tr("Save table as Excel"), { onPick("xlsx") })
}

/**
 * Each row sends its own string to onPick; an empty list renders an empty column.
 */
@Composable
private fun FollowUps(list: List<String>, onPick: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(top = 6.dp)) {
        list.forEachIndexed { i, s ->
            if (i > 0) HorizontalDivider(color = ZolaiColors.outline)
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).clickable { onPick(s) }
                    .padding(horizontal = 4.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Filled.SubdirectoryArrowRight, null, Modifier.size(20.dp), tint = ZolaiColors.textMuted)
                // weight(1f) gives the text the width left after the 20dp icon.
                Text(s, Modifier.padding(start = 12.dp).weight(1f), style = MaterialTheme.typography.bodyLarge)
            }
        }
    }
}

/*
 * Renders three chat message building blocks: a shimmering box shown while an image is generated,
 * menu rows that open or copy the first link found in a message, and a width-capped column whose
 * background tint animates when the message is highlighted. The two private composables are
 * self-contained, while MessageContainer wraps whatever content the caller passes. Shared state
 * comes only from composition locals and the ZolaiColors palette.
 */
/**
 * Shimmering stand-in for an image that is still being generated. [aspect] is a
 * "width:height" string; anything unparsable falls back to a square.
 */
@Composable
private fun ImagePlaceholder(aspect: String) {
    val parts = aspect.split(':')
    // The ratio comes only from exactly two parts, and a side that fails to parse counts as 1. For
    // example, "16:9" gives about 1.78, and "abc:2" gives 0.5.
    val rawRatio = if (parts.size == 2) {
        (parts[0].toFloatOrNull() ?: 1f) / (parts[1].toFloatOrNull() ?: 1f)
    } else {
        1f
    }
    // Clamping keeps extreme or degenerate ratios usable. "1:4" gives 0.25, which becomes 0.4.
    // "3:0" divides to infinity, which becomes 2.5.
    val ratio = rawRatio.coerceIn(0.4f, 2.5f)
    // The sweep runs from -1 to 2 in units of the box width. With the band's 0.4-width reach, the
    // gradient spans -1.4w to -0.6w at the start and 1.6w to 2.4w at the end. The highlight
    // therefore enters and leaves entirely off-screen before the linear 1400 ms loop restarts.
    val shimmer by rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = -1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1400, easing = LinearEasing)),
        label = "x",
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(ratio)
            .clip(RoundedCornerShape(28.dp))
            .background(ZolaiColors.surfaceHigh)
            .drawWithContent {
                // The children are drawn first, so the band is painted over the placeholder text
                // as well as the background.
                drawContent()
                val width = size.width
                // Diagonal highlight band sweeping across the placeholder.
                val band = 0.4f * width
                drawRect(
                    Brush.linearGradient(
                        colors = listOf(Color.Transparent, ZolaiColors.surface.copy(alpha = 0.55f), Color.Transparent),
                        start = Offset(shimmer * width - band, 0f),
                        end = Offset(width * shimmer + band, size.height),
                    ),
                )
            },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = tr("Creating image\u2026"),
            color = ZolaiColors.textMuted,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/**
 * "Open link" / "Copy link" menu rows for the first link found in [text];
 * renders nothing when the text has no link.
 */
@Composable
private fun LinkMenuRows(text: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val openLink = LocalOpenLink.current
    // Link scanning reruns only when the text changes. The elvis return makes the composable emit
    // no rows when no link is found.
    val url = remember(text) { findLinks(text).firstOrNull()?.second } ?: return
    MenuRow(
        Icons.AutoMirrored.Outlined.OpenInNew,
        tr("Open link"),
        {
            // The menu is dismissed before the link is handed to the open handler.
            onDismiss()
            openLink(url)
        },
    )
    MenuRow(
        Icons.Outlined.Link,
        tr("Copy link"),
        {
            onDismiss()
            // Stripping the scheme puts only the bare address or number on the clipboard.
            copy(context, url.removePrefix("mailto:").removePrefix("tel:"))
        },
    )
}

/**
 * Column wrapper for one message, capped at 720dp wide. When [highlighted] its
 * background fades in to a soft accent tint.
 */
@Composable
fun MessageContainer(highlighted: Boolean = false, content: @Composable () -> Unit) {
    // Highlighting fades the tint in over 500 ms, and unhighlighting fades it back to transparent
    // over the same duration.
    val background by animateColorAsState(
        targetValue = if (highlighted) ZolaiColors.accentSoft.copy(alpha = 0.55f) else Color.Transparent,
        animationSpec = tween(durationMillis = 500),
    )
    // The first padding lies outside the rounded background and acts as spacing between messages.
    // The second padding insets the content inside the tint. The 720dp cap applies before filling
    // the available width.
    Column(
        modifier = Modifier
            .widthIn(max = 720.dp)
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 2.dp)
            .background(background, RoundedCornerShape(22.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        content()
    }
}

/*
 * Builds the chat message's action menu, a sheet for selecting a message's text, and a fade over
 * the bottom of the message content. The menu composable shows one row per action. Each row first
 * sets the caller's menuOpen flag to false, then either calls MessageCallbacks or sets the
 * selectOpen or fixOpen flag so a sheet opens. The small private functions wrap reads and writes
 * of those three MutableState<Boolean> flags and forward sheet, image, card and URL clicks to the
 * callbacks. The fade helpers pair a layer block with a draw block, and both read the same
 * progress state.
 */
/**
 * Every onClick sets menuOpen to false before acting, so the menu is already closed when a
 * callback runs or a sheet flag opens. Only the Build APK and Regenerate rows are conditional;
 * every other row always shows.
 */
@Composable
private fun menuContent(
    context: Context,
    message: Message,
    callbacks: MessageCallbacks,
    hasPreviousUser: Boolean,
    menuOpen: MutableState<Boolean>,
    selectOpen: MutableState<Boolean>,
    fixOpen: MutableState<Boolean>,
) {
    MenuRow(
        icon = Icons.Outlined.ContentCopy,
        label = tr("Copy"),
        onClick = { menuOpen.value = false; copy(context, message.text) },
    )
    // Closing the menu and opening the select sheet happen in the same click, so the two never
    // show at once.
    MenuRow(
        icon = Icons.Outlined.TextFields,
        label = tr("Select text"),
        onClick = { menuOpen.value = false; selectOpen.value = true },
    )
    LinkMenuRows(
        text = message.text,
        onDismiss = { menuOpen.value = false },
    )
    MenuRow(
        icon = Icons.Outlined.Share,
        label = tr("Share"),
        onClick = { menuOpen.value = false; share(context, message.text) },
    )
    // The chosen format is passed on with the message only after the menu has closed.
    ExportRows(
        text = message.text,
        onPick = { format ->
            menuOpen.value = false
            callbacks.onExport(message, format)
        },
    )
    MenuRow(
        icon = Icons.Outlined.Edit,
        label = tr("Fix the Zomi"),
        onClick = { menuOpen.value = false; fixOpen.value = true },
    )
    // canBuildApk is called with the message text each time the menu composes, so the row appears
    // or disappears with what that check returns.
    if (callbacks.canBuildApk(message.text)) {
        MenuRow(
            icon = Icons.Outlined.Android,
            label = tr("Build APK"),
            onClick = { menuOpen.value = false; callbacks.onBuildApk(message) },
        )
    }
    // Without a previous user message the Regenerate row is left out entirely.
    if (hasPreviousUser) {
        MenuRow(
            icon = Icons.Outlined.Refresh,
            label = tr("Regenerate"),
            onClick = { menuOpen.value = false; callbacks.onRegenerate(message) },
        )
    }
    MenuRow(
        icon = Icons.Outlined.CallSplit,
        label = tr("Branch in new chat"),
        onClick = { menuOpen.value = false; callbacks.onBranch(message) },
    )
    // Delete comes last and is the only row given the danger color.
    MenuRow(
        icon = Icons.Outlined.Delete,
        label = tr("Delete"),
        tint = ZolaiColors.danger,
        onClick = { menuOpen.value = false; callbacks.onDelete(message) },
    )
}

/**
 * The haptic pulse fires before the flag flips, so the feedback goes with the press itself.
 */
private fun menuLongPress(feedback: HapticFeedback, menuOpen: MutableState<Boolean>) {
    feedback.performHapticFeedback(HapticFeedbackType.LongPress)
    writeMenuOpen(menuOpen, true)
}

private fun noOp() {
}

private fun dismissMenuOnly(menuOpen: MutableState<Boolean>) {
    writeMenuOpen(menuOpen, false)
}

private fun closeSelectText(selectOpen: MutableState<Boolean>) {
    writeSelectOpen(selectOpen, false)
}

private fun buildApkSheetClick(callbacks: MessageCallbacks, message: Message) {
    callbacks.onBuildApk.invoke(message)
}

private fun closeFixSheet(fixOpen: MutableState<Boolean>) {
    writeFixOpen(fixOpen, false)
}

/**
 * The fix sheet is closed first, then the corrected text is handed to onCorrect together with the
 * original message.
 */
private fun fixSubmit(callbacks: MessageCallbacks, message: Message, fixOpen: MutableState<Boolean>, fixed: String) {
    writeFixOpen(fixOpen, false)
    callbacks.onCorrect.invoke(message, fixed)
}

private fun imageClick(callbacks: MessageCallbacks, image: String) {
    callbacks.onImage.invoke(image)
}

private fun buildCardClick(callbacks: MessageCallbacks, message: Message, action: ToolAction) {
    callbacks.onBuildCard.invoke(message, action)
}

/**
 * An empty or whitespace-only URL is dropped, so onUrl never receives a blank string.
 */
private fun urlClick(action: ToolAction, onUrl: (String) -> Unit) {
    if (!action.url.isBlank()) {
        onUrl.invoke(action.url)
    }
}

private fun readProgress(state: State<Float>): Float {
    return state.value
}

// Offscreen compositing so the DstIn fade below only masks this layer's content.
private fun graphicsLayerBlock(state: State<Float>, graphicsLayer: GraphicsLayerScope) {
    // At zero progress the layer keeps its default strategy, and the fade does no masking.
    if (readProgress(state) > 0.0F) {
        graphicsLayer.compositingStrategy = CompositingStrategy.Offscreen
    }
}

// Fades out the bottom (at most 72dp) of the content, more strongly as the progress grows.
private fun drawFadeBlock(state: State<Float>, drawScope: ContentDrawScope) {
    drawScope.drawContent()
    if (readProgress(state) > 0.0F) {
        // The fade band is capped at 72dp but never taller than the content. For example, at a
        // density of 2.625, 72dp is 189px: a 200px-tall view fades its bottom 189px, while a 50px
        // view fades all 50px.
        val min = Math.min(drawScope.size.height, with(drawScope) { 72.dp.toPx() })
        // The bottom alpha is 1 - progress * 0.92. A progress of 0.5 gives 0.54, and a progress of
        // 1 gives 0.08, so the content never fully vanishes.
        val pairs = arrayOf(
            0.0F to Color.Black,
            1.0F to Color.Black.copy(alpha = 1.0F - readProgress(state) * 0.92F),
        )
        // The gradient's start and end match the rect's top and bottom, so the black-to-faded ramp
        // spans exactly the band. DstIn keeps the drawn content scaled by that alpha.
        drawScope.drawRect(
            brush = Brush.verticalGradient(
                *pairs,
                startY = drawScope.size.height - min,
                endY = drawScope.size.height,
            ),
            topLeft = Offset(0.0F, drawScope.size.height - min),
            size = Size(drawScope.size.width, min),
            blendMode = BlendMode.DstIn,
        )
    }
}

/**
 * The read and write helpers for the three flags do plain value access on whichever state object
 * is passed in.
 */
private fun readMenuOpen(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeMenuOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readSelectOpen(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeSelectOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFixOpen(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeFixOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
private fun RowIcon(icon: ImageVector, description: String, onClick: () -> Unit) {
    // The 40dp button keeps a usable touch target around the smaller 18dp muted icon.
    IconButton(onClick = onClick, modifier = Modifier.size(40.dp)) {
        Icon(icon, description, Modifier.size(18.dp), tint = ZolaiColors.textMuted)
    }
}

/*
 * Renders a user's chat message as a right-aligned column with three parts, in order: an optional
 * live-transcript tag, then each attachment as a document chip or a cropped, tappable thumbnail,
 * then a rounded text bubble. A tap on a long bubble switches it between five lines and the full
 * text. A long press gives haptic feedback and opens a menu that copies, shares or opens a
 * select-text sheet. Three pieces of local state drive this: menuOpen, sheetOpen and a per-message
 * expanded flag. Image taps and link taps are passed out through the callbacks object and
 * LocalOpenLink.
 */
/**
 * Image taps, Edit and Resend go out through cb; copying, sharing and text selection are handled here.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun UserBubble(message: Message, cb: MessageCallbacks) {
    // Called with an attachment's path when its thumbnail is tapped.
    val onImage = cb.onImage
    // The context is used by the Copy toast, the clipboard helper and the share helper.
    val ctx = LocalContext.current
    val haptic = LocalHapticFeedback.current
    // The link opener is handed to linkedText, so tapping a URL in the bubble calls it with that
    // URL.
    val openLink = LocalOpenLink.current
    // Select-text sheet, opened from the bubble's menu.
    var sheetOpen by remember { mutableStateOf(false) }
    // Copy/Share menu, opened on a long press of the bubble.
    var menuOpen by remember { mutableStateOf(false) }
    // Long-message collapse: over 400 chars or more than 6 line breaks shows a "Show more"
    // toggle. The expanded flag is kept per message id.
    val long = message.text.length > 400 || message.text.count { it == '\n' } > 6
    // The flag is keyed on message.id, so a different message in this slot starts collapsed, and
    // rememberSaveable keeps it across configuration changes. For example, a 300-character message
    // with 7 line breaks counts as long, but one of exactly 400 characters with 6 breaks does not.
    var expanded by rememberSaveable(message.id) { mutableStateOf(false) }
    // Pin the user bubble to the right of the column.
    Column(
        horizontalAlignment = Alignment.End,
        modifier = Modifier.fillMaxWidth().padding(start = 56.dp),
    ) {
        // transcript tag + images
        if (message.fromLive) {
            // The tag is shown only for messages with fromLive set, and it sits above any
            // attachments.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.GraphicEq, null, Modifier.size(14.dp), tint = ZolaiColors.textMuted)
                Text(tr(" Live transcript"), style = MaterialTheme.typography.labelMedium,
                    color = ZolaiColors.textMuted)
            }
            // Adds a small gap between the tag and whatever follows.
            Spacer(Modifier.size(4.dp))
        }
        // Attachments render in list order before the text, so they still show when the text is
        // blank.
        message.images.forEach { path ->
            // Documents render as a file chip instead of an image.
            if (Docs.isDocument(path)) {
                // Docs.isDocument decides the rendering for each path separately.
                DocumentChip(path)
            } else {
                // Rendered from the local file path.
                AsyncImage(model = File(path), contentDescription = "Attached photo",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.padding(bottom = 6.dp).size(160.dp).clip(RoundedCornerShape(22.dp))
                        .clickable { onImage(path) })
            }
        }
        // bubble — skipped for an image-only message (the picture above is the whole content).
        if (message.text.isBlank()) return@Column
        // The Box groups the bubble with its menu.
        Box {
            // Clip comes before background so the fill follows the rounded shape, and the click
            // handlers come before padding so the padding is also touchable. On a short message a
            // plain tap does nothing. The linked text is remembered on both the text and the
            // opener, so it is rebuilt when either changes.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(topStart = 26.dp, topEnd = 8.dp, bottomStart = 26.dp, bottomEnd = 26.dp))
                    .background(ZolaiColors.userBubble)
                    .combinedClickable(
                        onClick = { if (long) expanded = !expanded },
                        onLongClick = {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            menuOpen = true
                        },
                    )
                    .padding(horizontal = 20.dp, vertical = 14.dp),
            ) {
                // URLs are tappable and open via [LocalOpenLink].
                Text(
                    text = remember(message.text, openLink) { linkedText(message.text) { openLink(it) } },
                    style = MaterialTheme.typography.bodyLarge,
                    maxLines = if (long && !expanded) 5 else Int.MAX_VALUE,
                    overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                )
                // The arrow is only an indicator; a tap anywhere on the bubble toggles the state.
                if (long) {
                    Icon(
                        if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                        contentDescription = if (expanded) "Show less" else "Show more",
                        modifier = Modifier.align(Alignment.End),
                        tint = ZolaiColors.textMuted,
                    )
                }
            }
            // Copy / Share / Select text — opens on a long press of the bubble above.
            ZolaiMenu(expanded = menuOpen, onDismiss = { menuOpen = false }) {
                // Copies the full text even while the bubble is collapsed, then shows a toast and
                // closes the menu.
                MenuRow(Icons.Filled.ContentCopy, tr("Copy"), onClick = {
                    copy(ctx, message.text)
                    menuOpen = false
                })
                // Shares the full message text and closes the menu.
                MenuRow(Icons.Filled.IosShare, tr("Share"), onClick = { share(ctx, message.text); menuOpen = false })
                // Edit puts the turn back into the composer; Resend sends it again from here.
                MenuRow(Icons.Outlined.Edit, tr("Edit"), onClick = { menuOpen = false; cb.onEdit(message) })
                MenuRow(Icons.Outlined.Refresh, tr("Resend"), onClick = { menuOpen = false; cb.onResend(message) })
                // Sets sheetOpen and closes the menu; the sheet itself is drawn after the outer
                // Column.
                MenuRow(Icons.Filled.SelectAll, tr("Select text"), onClick = { sheetOpen = true; menuOpen = false })
            }
        }
    }
    // Select-text sheet, opened from the menu's "Select text" item.
    if (sheetOpen) SelectTextSheet(message.text) { sheetOpen = false }
}

// ---------- MODEL MESSAGE (avatar + stream + tool cards + actions) ----------

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ModelMessage(message: Message, showActions: Boolean, cb: MessageCallbacks) {
    // Pulled out once so the tool-card lambdas and ActionRow all share the same URL callback from
    // the callbacks object.
    val onOpenUrl = cb.onOpenUrl
    // Drives nearly every branch below: avatar mood, placeholder choice, text fade, build button,
    // action row and follow-ups. Any status other than STREAMING is treated as a finished reply.
    val streaming = message.status == MessageStatus.STREAMING
    // Needs both a live stream and an exact model string match. When the status leaves STREAMING,
    // the placeholder disappears even if no image has arrived.
    val isImageGen = streaming && message.model == "Nano Banana"
    val ctx = LocalContext.current
    val haptic = LocalHapticFeedback.current
    // These flags are remembered per composition of this message, not keyed by message. They
    // survive recomposition as text grows, but reset if the item leaves composition.
    val copyMenuState = remember { mutableStateOf(false) }
    val selectModeState = remember { mutableStateOf(false) }
    val correctingState = remember { mutableStateOf(false) }
    var copyMenu by copyMenuState
    var selectMode by selectModeState
    var correcting by correctingState
    Column(verticalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The avatar follows the stream: thinking before any text, speaking while words
            // arrive, idle once the reply is done.
            if (Avatars.inChat) {
                LiveAvatar(
                    mood = when { streaming && message.text.isBlank() -> AvatarMood.THINKING; streaming -> AvatarMood.SPEAKING; else -> AvatarMood.IDLE },
                    modifier = Modifier.size(26.dp).clip(CircleShape),
                    caption = if (streaming) currentSentence(message.text) else "",
                    compact = true,
                )
            } else {
                // Without the in-chat avatar, the logo animates only while the reply is streaming.
                ZolaiLogo(size = 22.dp, spinning = streaming)
            }
            if (message.fromLive) {
                // Shown only for messages flagged fromLive. The leading spaces in the label serve
                // as the gap after the avatar or logo.
                Text(tr("  Live"), style = MaterialTheme.typography.labelMedium, color = ZolaiColors.textMuted)
            }
        }
        // Before any text or action lands, a progress card stands in for the reply.
        val cinematicWaiting = streaming && message.text.isBlank() && message.actions.isEmpty()
        // The order decides priority: an image placeholder beats the progress card, and the
        // Thinking panel shows only when neither applies. Thinking always receives expanded =
        // false here, so its detail lines never render in this path.
        if (isImageGen) {
            ImagePlaceholder(aspect = message.aspect)
        } else if (cinematicWaiting) {
            // Shown only while streaming with no text and no actions yet, and it still receives
            // the thoughts gathered so far.
            ProgressCard(message.thoughts)
        } else if (message.thoughts.isNotBlank()) {
            Thinking(message.thoughts, false)
        }
        // Tool actions: file chip, build card, or a generic tool card. Follow-ups render further down.
        message.actions.forEach { a ->
            if (a.type == "followup") return@forEach
            // File actions render as a FileCard with no tap handler passed from here.
            if (a.type == "file") { FileCard(a); return@forEach }
            if (a.type == "build") {
                // The tapped action is passed along so the build callback knows which tool result
                // started it. The text-only build button below passes null instead.
                ToolCard(a, onClick = { cb.onBuildCard(message, a) })
                return@forEach
            }
            // Every other action type falls through to here and opens its target through
            // onOpenUrl.
            ToolCard(a, onClick = { onOpenUrl(a.url) })
        }
        if (message.text.isNotBlank()) {
            // The reply text fades with the streaming state and animates its size as it grows.
            val reveal by animateFloatAsState(
                targetValue = if (streaming) 1f else 0f,
                animationSpec = tween(500),
                label = "fade",
            )
            // Size is animated before the alpha layer, so growth from newly arrived text is
            // smoothed over 220 ms whatever the current fade.
            Box(
                modifier = Modifier
                    .animateContentSize(tween(220))
                    .graphicsLayer { alpha = 1f - 0.38f * reveal }
                    .drawWithContent {
                        // Content is drawn first so the canvas-coloured wash (alpha 0.12 while
                        // streaming, 0 when done) lands on top of the text, not under it.
                        drawContent()
                        drawRect(ZolaiColors.background.copy(alpha = 0.12f * reveal))
                    },
            ) {
                // With indication set to null, a long press gives haptic feedback and opens the
                // menu but draws no ripple.
                MarkdownText(
                    message.text,
                    modifier = Modifier
                        .combinedClickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = {}, // taps do nothing; a long press opens the menu
                            onLongClick = { haptic.performHapticFeedback(HapticFeedbackType.LongPress); copyMenu = true },
                        ),
                )
                // Declared inside the same Box as the text, so the menu anchors to the reply's
                // bounds.
                ZolaiMenu(expanded = copyMenu, onDismiss = { copyMenu = false }) {
                    menuContent(ctx, message, cb, true, copyMenuState, selectModeState, correctingState)
                }
            }
            if (selectMode) {
                SelectTextSheet(text = message.text, onDismiss = { selectMode = false })
            }
            // For tool-created APK files, the tool card is the primary action surface, so the
            // text-generated build CTA is skipped and a long APK message shows only one way to rebuild.
            val hasApkFile = message.actions.any { it.type == "build" || it.title.endsWith(".apk") }
            // All three must hold: the reply is finished, the callback accepts the text as
            // buildable, and no APK-related action exists.
            if (!streaming && cb.canBuildApk(message.text) && !hasApkFile) {
                Row(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .clip(RoundedCornerShape(22.dp))
                        .background(ZolaiColors.accent)
                        .clickable { cb.onBuildApk(message) }
                        .padding(horizontal = 18.dp, vertical = 11.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Filled.Android, null, tint = ZolaiColors.onAccent, modifier = Modifier.size(20.dp))
                    Text("  ${tr("Build APK")}", style = MaterialTheme.typography.titleSmall, color = ZolaiColors.onAccent)
                }
            }
            // Shown while the correction flag is set. Submitting clears the flag before the
            // callback runs, so the dialog closes even if the callback throws later in handling.
            if (correcting) {
                ZomiCorrectionDialog(
                    text = message.text,
                    onDismiss = { correcting = false },
                    onSubmit = { note ->
                        correcting = false
                        cb.onCorrect(message, note)
                    },
                )
            }
        }
        // Generated or shared images for this turn, shown above the action row.
        message.images.forEach { path ->
            AsyncImage(
                model = File(path),
                contentDescription = "Generated image",
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(28.dp))
                    .clickable { cb.onImage(path) },
                contentScale = ContentScale.FillWidth,
            )
        }
        // Appears only after streaming ends. ActionRow also returns early on its own when
        // showActions is false.
        if (!streaming) ActionRow(message, showActions, cb, onOpenUrl)
        if (!streaming && showActions) {
            // Follow-up suggestions are the titles of followup actions, kept in their original
            // order. The action loop above skipped them so they render here instead.
            val followUps = message.actions.filter { it.type == "followup" }.map { it.title }
            if (followUps.isNotEmpty()) {
                FollowUps(followUps, cb.onFollowUp)
            }
        }
    }
}
