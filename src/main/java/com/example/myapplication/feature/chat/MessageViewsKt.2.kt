/*
 * Defines the click handlers and menus behind a chat message's action row, plus the dialog that
 * shows an answer's tabs. Simple handlers forward the message to MessageCallbacks or to the copy
 * and share helpers. Menu visibility lives in MutableState<Boolean> flags that the caller owns and
 * passes in, so opening and closing a menu is just a write to that flag. Each menu row clears its
 * flag before running its action, so the menu is dismissed whichever action runs. AnswerTabs keeps
 * its selected tab and loaded sources in remembered state and hands the drawing to
 * AnswerTabsContent.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallSplit
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.net.ApiSourcesResult
import com.example.myapplication.feature.shell.MenuRow
import com.example.myapplication.feature.studio.Studio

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
        HorizontalDivider(color = ZolaiColors.Outline)
        Text(
            "Used " + message.model +
                if (message.aspect.isNotBlank()) " \u00b7 " + message.aspect else "",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = ZolaiColors.TextMuted,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** Full-screen dialog with the answer's tabs; sources are loaded once per message. */
@Composable
private fun AnswerTabs(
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
        AnswerTabsContent(message, onOpen, onDismiss, tab, sources, loading)
    }
}
