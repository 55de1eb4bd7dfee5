/*
 * Draws the action bar under one chat message, choosing which icons to show from the message's
 * feedback, images, text, sources and the current read-aloud id. Clicks are sent to the
 * MessageCallbacks handlers or to the local copy and share helpers. Two remembered flags open and
 * close the save-as-file and overflow dropdowns.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.StopCircle
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.ThumbDown
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Message
import com.example.myapplication.feature.shell.ZolaiMenu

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
    var downloadOpen by remember { mutableStateOf(false) }
    var moreOpen by remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A feedback of 1 fills the up thumb and -1 fills the down thumb; any other value, such as
        // 0, leaves both outlined.
        RowIcon(
            icon = if (message.feedback == 1) Icons.Filled.ThumbUp else Icons.Outlined.ThumbUp,
            label = "Good response",
            onClick = { callbacks.onGoodResponse(message) },
        )
        RowIcon(
            icon = if (message.feedback == -1) Icons.Filled.ThumbDown else Icons.Outlined.ThumbDown,
            label = "Bad response",
            onClick = { callbacks.onBadResponse(message) },
        )
        if (streaming) RowIcon(
            icon = Icons.Filled.Refresh,
            label = if (isImage) "Create again" else "Regenerate",
            onClick = { callbacks.onRegenerate(message) },
        )
        if (!isImage) RowIcon(
            icon = Icons.Filled.ContentCopy,
            label = "Copy",
            onClick = { copyMessage(context, message) },
        )
        // For a text reply the image is null, so shareMessage gets only the message.
        RowIcon(
            icon = Icons.Filled.Share,
            label = "Share",
            onClick = { shareMessage(context, message, image) },
        )
        if (!isImage && message.text.isNotBlank()) {
            // The message is being read when the id held in callbacks matches this message's id;
            // then the icon becomes a stop button, and onReadAloud handles both states.
            val readingThis = callbacks.readingAloud == message.id
            RowIcon(
                icon = if (readingThis) Icons.Filled.StopCircle else Icons.Filled.Headphones,
                label = tr(if (readingThis) "Stop reading" else "Read aloud"),
                onClick = { callbacks.onReadAloud(message) },
            )
        }
        if (message.sources.isNotEmpty()) {
            // onOpenUrl defaults to callbacks.onOpenUrl, but a caller can pass a different handler
            // or null.
            SourcesChip(message, callbacks, onOpenUrl)
        }
        // Save-as-file on text replies (not generated images).
        if (!isImage && message.text.isNotBlank()) {
            // Wrapping the icon and its menu in one Box anchors the dropdown to that icon.
            Box {
                RowIcon(
                    icon = Icons.Filled.FileDownload,
                    label = tr("Save as file"),
                    onClick = { downloadOpen = true },
                )
                ZolaiMenu(
                    expanded = downloadOpen,
                    onDismiss = { downloadOpen = false },
                ) {
                    // The same text goes to the menu, titled "Answer", and both finishing and
                    // dismissing clear downloadOpen, so the dropdown always closes afterwards.
                    DownloadMenu(
                        text = message.text,
                        docTitle = "Answer",
                        enabled = true,
                        onDone = { downloadOpen = false },
                        onDismiss = { downloadOpen = false },
                    )
                }
            }
        }
        Box {
            RowIcon(
                icon = Icons.Filled.MoreHoriz,
                label = "More",
                onClick = { moreOpen = true },
            )
            ZolaiMenu(
                expanded = moreOpen,
                onDismiss = { moreOpen = false },
            ) {
                // The Role item only closes the menu and starts no other action.
                DropdownMenuItem(
                    text = { MenuLine(Icons.Filled.Badge, tr("Role"), Color.Unspecified) },
                    onClick = { moreOpen = false },
                )
            }
        }
    }
}
