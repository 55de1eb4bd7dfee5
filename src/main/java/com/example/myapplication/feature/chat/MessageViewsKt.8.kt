/*
 * Renders a user's chat message as a right-aligned column with three parts, in order: an optional
 * live-transcript tag, then each attachment as a document chip or a cropped, tappable thumbnail,
 * then a rounded text bubble. A tap on a long bubble switches it between five lines and the full
 * text. A long press gives haptic feedback and opens a menu that copies, shares or opens a
 * select-text sheet. Three pieces of local state drive this: menuOpen, sheetOpen and a per-message
 * expanded flag. Image taps and link taps are passed out through the callbacks object and
 * LocalOpenLink.
 */
package com.example.myapplication.feature.chat

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.IosShare
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Message
import com.example.myapplication.feature.shell.ZolaiMenu
import com.example.myapplication.feature.shell.ZolaiMenuItem
import com.example.myapplication.feature.tools.Docs
import java.io.File

/**
 * Only onImage is read from cb; copying, sharing and text selection are handled here.
 */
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
                ZolaiMenuItem(Icons.Filled.ContentCopy, "Copy", onClick = {
                    clip(ctx, message.text); Toast.makeText(ctx, "Copied", Toast.LENGTH_SHORT).show()
                    menuOpen = false
                })
                // Shares the full message text and closes the menu.
                ZolaiMenuItem(Icons.Filled.IosShare, "Share", onClick = { shareText(ctx, message.text); menuOpen = false })
                // Sets sheetOpen and closes the menu; the sheet itself is drawn after the outer
                // Column.
                ZolaiMenuItem(Icons.Filled.SelectAll, "Select text", onClick = { sheetOpen = true; menuOpen = false })
            }
        }
    }
    // Select-text sheet, opened from the menu's "Select text" item.
    if (sheetOpen) SelectTextSheet(message.text) { sheetOpen = false }
}
