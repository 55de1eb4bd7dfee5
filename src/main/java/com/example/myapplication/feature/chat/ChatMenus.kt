/*
 * Provides the chat screen's menus and dialogs: an action sheet and overflow rows that send each
 * choice to a ChatActions callback, a delete confirmation, a rename dialog, a grid sheet of a
 * chat's files, and find-in-chat support. Every menu entry closes its container before calling its
 * action, and labels and icons flip with the chat's pinned, locked, archived and project state.
 * Search is split in two parts: findMatches turns a query into message IDs, and FindBar only shows
 * the query and a caller-supplied position, sending Previous, Next and Close back to the caller.
 * Dialogs and sheets hold no chat state of their own beyond the rename text.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Archive
import androidx.compose.material.icons.outlined.AttachFile
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.CreateNewFolder
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Feedback
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.LockOpen
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.Unarchive
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.ToolAction
import com.example.myapplication.feature.shell.IconAction
import com.example.myapplication.feature.shell.MenuRow
import com.example.myapplication.feature.shell.Shapes
import com.example.myapplication.feature.shell.liquidAppear
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.tools.Docs
import java.io.File

/**
 * Shows a modal sheet of actions for one chat, with its title as a muted header cut to one line.
 * Each row calls onDismiss before its action, so the sheet is closed even if the action opens
 * another dialog. The project row appears only when actions.onProject is non-null, and reads "Add
 * to project" when chat.projectId is null, otherwise "Move to project".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatActionsSheet(chat: Chat, actions: ChatActions, onDismiss: () -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = Shapes.sheet,
        containerColor = ZolaiColors.surface,
    ) {
        Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = 12.dp)) {
            Text(chat.title, Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                color = ZolaiColors.textMuted, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            SheetRow(Icons.Outlined.Share, tr("Share conversation")) { onDismiss(); actions.onShare() }
            SheetRow(Icons.Outlined.PushPin, if (chat.pinned) "Unpin" else "Pin") { onDismiss(); actions.onPin() }
            SheetRow(Icons.Outlined.Edit, tr("Rename")) { onDismiss(); actions.onRename() }
            actions.onProject?.let { p -> SheetRow(Icons.Outlined.CreateNewFolder, if (chat.projectId == null) "Add to project" else "Move to project") { onDismiss(); p() } }
            SheetRow(if (chat.locked) Icons.Outlined.LockOpen else Icons.Outlined.Lock, if (chat.locked) "Unlock chat" else "Lock chat") { onDismiss(); actions.onLock() }
            SheetRow(if (chat.archived) Icons.Outlined.Unarchive else Icons.Outlined.Archive, if (chat.archived) "Unarchive" else "Archive") { onDismiss(); actions.onArchive() }
            SheetRow(Icons.Outlined.Delete, tr("Delete"), tint = ZolaiColors.danger) { onDismiss(); actions.onDelete() }
        }
    }
}

/**
 * One tappable sheet row, with the icon and label drawn in the same tint so the delete row can be
 * shown in the danger colour. The icon has no content description because the title text already
 * labels the row.
 */
@Composable
private fun SheetRow(icon: ImageVector, title: String, tint: Color = ZolaiColors.text, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(24.dp), tint)
        Spacer(Modifier.size(20.dp))
        Text(title, color = tint, style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * Confirmation before deleting a chat, with the chat title quoted in the body. Confirm only calls
 * onConfirm and does not close the dialog, so the caller must stop showing it after confirming or
 * dismissing.
 */
@Composable
fun DeleteDialog(title: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        modifier = Modifier.liquidAppear(),
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onConfirm) { Text(tr("Delete"), color = ZolaiColors.danger) } },
        dismissButton = { TextButton(onDismiss) { Text(tr("Cancel")) } },
        title = { Text(tr("Delete chat")) },
        text = { Text("“$title” and its messages will be deleted from this phone. This can't be undone.", color = ZolaiColors.textMuted) },
        shape = RoundedCornerShape(28.dp),
        containerColor = ZolaiColors.surface,
    )
}

/** Overflow menu rows for a chat's actions. */
@Composable
fun ChatMenuRows(chat: Chat, actions: ChatActions, close: () -> Unit) {
    // Rows are emitted straight into the caller's layout scope with no wrapper, and each calls
    // close() before its action, as in ChatActionsSheet. This menu adds optional Find, Uploaded
    // files and Feedback rows, each shown only when its callback is non-null.
    MenuRow(Icons.Outlined.Share, tr("Share conversation"), { close(); actions.onShare() })
    MenuRow(Icons.Outlined.PushPin, if (chat.pinned) "Unpin" else "Pin", { close(); actions.onPin() })
    MenuRow(Icons.Outlined.Edit, tr("Rename"), { close(); actions.onRename() })
    actions.onProject?.let { p -> MenuRow(Icons.Outlined.CreateNewFolder, if (chat.projectId == null) "Add to project" else "Move to project", { close(); p() }) }
    actions.onFind?.let { f -> MenuRow(Icons.Outlined.Search, tr("Find in chat"), { close(); f() }) }
    actions.onFiles?.let { fl -> MenuRow(Icons.Outlined.AttachFile, tr("Uploaded files"), { close(); fl() }) }
    MenuRow(if (chat.locked) Icons.Outlined.LockOpen else Icons.Outlined.Lock, if (chat.locked) "Unlock chat" else "Lock chat", { close(); actions.onLock() })
    MenuRow(if (chat.archived) Icons.Outlined.Unarchive else Icons.Outlined.Archive, if (chat.archived) "Unarchive" else "Archive", { close(); actions.onArchive() })
    actions.onFeedback?.let { fb -> MenuRow(Icons.Outlined.Feedback, tr("Feedback"), { close(); fb() }) }
    MenuRow(Icons.Outlined.Delete, tr("Delete"), { close(); actions.onDelete() }, ZolaiColors.danger)
}

/** The chat's uploaded and AI-made files (photos, docs). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UploadedFilesSheet(messages: List<com.example.myapplication.data.db.Message>, onDismiss: () -> Unit, onImage: (String) -> Unit, onOpen: (com.example.myapplication.data.db.ToolAction) -> Unit) {
    // photos: attachments that aren't documents…
    val images = messages.flatMap { m -> m.images.filter { !Docs.isDocument(it) }.map { it to m } }
    // …and files: AI-persisted file actions, then attached documents
    val files = messages.flatMap { m ->
        val docs = m.images.filter { Docs.isDocument(it) }
            .map { path -> ToolAction("file", File(path).name, Docs.mimeOf(path), path) to m }
        m.actions.filter { it.type == "file" }.map { it to m } + docs
    }
    ModalBottomSheet(onDismissRequest = onDismiss, shape = Shapes.sheet, containerColor = ZolaiColors.surface) {
        Text(tr("Files in this chat"), Modifier.padding(24.dp, vertical = 8.dp), style = MaterialTheme.typography.titleLarge)
        // Empty only when no message has any attachment or any "file" action.
        if (images.isEmpty() && files.isEmpty()) {
            Text(tr("Photos, documents and files the AI makes will show here."), Modifier.padding(24.dp).navigationBarsPadding(), color = ZolaiColors.textMuted)
        } else {
            // Height is capped at 560dp so a long list scrolls inside the sheet instead of growing
            // past the screen.
            LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxWidth().heightIn(max = 560.dp).navigationBarsPadding(),
                contentPadding = PaddingValues(16.dp), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // distinctBy drops repeated paths because lazy grid keys must be unique, and a
                // duplicate key throws. The "img-" and "file-" prefixes keep an image and a file
                // with the same path from clashing in the same grid.
                items(images.distinctBy { it.first }, key = { "img-" + it.first }) { (path, _) ->
                    AsyncImage(File(path), "Photo", Modifier.aspectRatio(1f).clip(RoundedCornerShape(16.dp)).clickable { onImage(path) }, contentScale = ContentScale.Crop)
                }
                // Files span the full line, so each takes all three columns as its own row, while
                // images fill single cells.
                items(files.distinctBy { it.first.url }, key = { "file-" + it.first.url }, span = { GridItemSpan(maxLineSpan) }) { (a, _) ->
                    Box(Modifier.clickable { onOpen(a) }) { FileCard(a) }
                }
                // A full-width spacer after the last row leaves room at the bottom of the grid.
                item(span = { GridItemSpan(maxLineSpan) }) { Spacer(Modifier.height(24.dp)) }
            }
        }
    }
}

/** Case-insensitive substring match → matching message IDs. */
fun findMatches(messages: List<Message>, query: String): List<String> {
    // Leading and trailing spaces are trimmed, so a blank query matches nothing instead of every
    // message. For example, "  Hi " becomes "Hi", which matches a message whose text is "oh hi
    // there".
    val q = query.trim()
    if (q.isEmpty()) return emptyList()
    // IDs come back in the order of messages, so the caller's previous and next steps follow list
    // order.
    return messages.filter { it.text.contains(q, ignoreCase = true) }.map { it.id }
}

/** Find-in-chat bar. Enter → next match. */
@Composable
fun FindBar(query: String, onQuery: (String) -> Unit, position: String, onPrevious: () -> Unit, onNext: () -> Unit, onClose: () -> Unit) {
    // The search field takes focus once, on first composition, because LaunchedEffect(Unit) has a
    // key that never changes.
    val focus = remember { FocusRequester() }
    LaunchedEffect(Unit) { focus.requestFocus() }
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp)
            .pill(ZolaiColors.surfaceHigh)
            .padding(start = 18.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Outlined.Search, null, Modifier.size(20.dp), ZolaiColors.textMuted)
        BasicTextField(
            query, onQuery,
            singleLine = true, textStyle = MaterialTheme.typography.bodyLarge.copy(color = ZolaiColors.text), cursorBrush = SolidColor(ZolaiColors.accent),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onNext() }),
            modifier = Modifier.weight(1f).padding(horizontal = 12.dp, vertical = 14.dp).focusRequester(focus),
            decorationBox = { inner ->
                Box {
                    // The placeholder is drawn under the inner field, inside the same Box, only
                    // while the query is empty.
                    if (query.isEmpty()) Text(tr("Find in chat"), color = ZolaiColors.textMuted, style = MaterialTheme.typography.bodyLarge)
                    inner()
                }
            },
        )
        // position is the caller's text and is shown only while there is a query.
        if (query.isNotEmpty()) Text(position, color = ZolaiColors.textMuted, style = MaterialTheme.typography.labelLarge)
        IconAction(Icons.Outlined.KeyboardArrowUp, "Previous match", onPrevious)
        IconAction(Icons.Outlined.KeyboardArrowDown, "Next match", onNext)
        IconAction(Icons.Outlined.Close, "Close find", onClose)
    }
}

@Composable
fun RenameDialog(current: String, onDismiss: () -> Unit, onSave: (String) -> Unit) {
    // The whole current title starts selected, so typing replaces it. For "Trip" the selection is
    // TextRange(0, 4). The state is remembered without a key, so a later change to current does
    // not reset the text being edited.
    var text by remember { mutableStateOf(TextFieldValue(current, TextRange(0, current.length))) }
    val focus = remember { FocusRequester() }
    AlertDialog(
        modifier = Modifier.liquidAppear(),
        onDismissRequest = onDismiss,
        title = { Text(tr("Rename chat")) },
        text = {
            BasicTextField(
                text, { text = it }, singleLine = true,
                textStyle = MaterialTheme.typography.bodyLarge.copy(color = ZolaiColors.text), cursorBrush = SolidColor(ZolaiColors.accent),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { if (text.text.isNotBlank()) onSave(text.text) }),
                modifier = Modifier.fillMaxWidth().focusRequester(focus)
                    .pill(ZolaiColors.surfaceHigh, RoundedCornerShape(18.dp)).padding(16.dp),
            )
            LaunchedEffect(Unit) { focus.requestFocus() }
        },
        confirmButton = { TextButton(onClick = { onSave(text.text) }, enabled = text.text.isNotBlank()) { Text(tr("Save")) } },
        dismissButton = { TextButton(onDismiss) { Text(tr("Cancel")) } },
        shape = RoundedCornerShape(28.dp),
        containerColor = ZolaiColors.surface,
    )
}
