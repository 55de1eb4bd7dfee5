/*
 * Chat dialogs and sheets of the older chat screen: rename, delete confirmation, feedback
 * categories, attachment menu, model picker and the voice conversation sheet. Labels and icons
 * come from the ComposableSingletons objects beside this file.
 */
package com.example.myapplication.ui.screens.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.myapplication.data.models.ProviderRegistry

/**
 * Keeps the edited title locally and passes it unchanged to onConfirm: blank or untouched titles
 * go through as typed, with no trimming or check, so the caller decides what to accept. Neither
 * button closes the dialog itself; it stays until the caller stops composing it.
 */
@Composable
fun RenameChatDialog(currentTitle: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    // remember has no key, so if currentTitle changes while the dialog stays composed, the field
    // keeps the earlier text.
    var title by remember { mutableStateOf(currentTitle) }
    // Tapping outside or pressing back calls onDismiss, the same callback as the dismiss button.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = `ComposableSingletons$ChatDialogsKt`.`lambda$1760149698`,
        text = { OutlinedTextField(value = title, onValueChange = { title = it }, singleLine = true) },
        confirmButton = { TextButton(onClick = { onConfirm(title) }, content = `ComposableSingletons$ChatDialogsKt`.`lambda$-323178477`) },
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$ChatDialogsKt`.`lambda$-261191518`) }
    )
}

/**
 * The title is quoted as given; an empty title shows "" will be deleted. Confirming calls only
 * onConfirm, so the caller has to hide the dialog as well.
 */
@Composable
fun DeleteConfirmationDialog(chatTitle: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Delete chat?") },
        text = { Text("\"$chatTitle\" will be deleted.") },
        confirmButton = { TextButton(onClick = onConfirm, content = `ComposableSingletons$ChatDialogsKt`.`lambda$-1485771842`) },
        dismissButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$ChatDialogsKt`.`lambda$-100350643`) }
    )
}

/**
 * Picking a category calls onSelect with that label and then onDismiss, in that order, so the
 * caller has the choice before being asked to close. Closing the sheet without a choice calls only
 * onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackBottomSheet(onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
            Text("What went wrong?", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            // The label text itself is the value onSelect receives, so renaming a label changes
            // what the caller gets.
            listOf("Incorrect", "Not helpful", "Wrong language", "Offensive or unsafe", "Other").forEach { category ->
                TextButton(onClick = { onSelect(category); onDismiss() }, modifier = Modifier.fillMaxWidth()) {
                    Text(category, modifier = Modifier.fillMaxWidth())
                }
            }
        }
    }
}

/**
 * Unlike the feedback sheet, the three option callbacks do not call onDismiss: the caller must
 * close the sheet after handling a choice. The close button and swiping the sheet away both call
 * onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AttachmentMenu(onCamera: () -> Unit, onGallery: () -> Unit, onFile: () -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Attach", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                IconButton(onClick = onDismiss, content = `ComposableSingletons$AttachmentMenuKt`.`lambda$-602023594`)
            }
            TextButton(onClick = onCamera, modifier = Modifier.fillMaxWidth()) { Text("Camera", Modifier.fillMaxWidth()) }
            TextButton(onClick = onGallery, modifier = Modifier.fillMaxWidth()) { Text("Photo library", Modifier.fillMaxWidth()) }
            TextButton(onClick = onFile, modifier = Modifier.fillMaxWidth()) { Text("File", Modifier.fillMaxWidth()) }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModelPickerBottomSheet(providerId: String, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
            Text("Model", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            // Lists the presets in ProviderRegistry.presets order; only the one whose id equals
            // providerId is bold, and if none matches none is. Selecting passes preset.id and
            // leaves the sheet open, as onDismiss is never called here.
            ProviderRegistry.presets.forEach { preset ->
                TextButton(onClick = { onSelect(preset.id) }, modifier = Modifier.fillMaxWidth()) {
                    Text(
                        preset.name,
                        Modifier.fillMaxWidth(),
                        fontWeight = if (preset.id == providerId) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }
    }
}

/** Voice mode: shows the last reply or error and sends what the user typed or dictated. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun VoiceConversationSheet(
    reply: VoiceReply?,
    isProcessing: Boolean,
    language: String,
    errorMessage: String?,
    onSend: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Draft text survives recomposition but starts empty again each time the sheet enters
    // composition.
    var text by remember { mutableStateOf("") }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Voice · $language", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                IconButton(onClick = onDismiss, content = `ComposableSingletons$VoiceConversationSheetKt`.`lambda$-1927057549`)
            }
            // The spinner, the last reply and the error are independent, so all three can show at
            // once.
            if (isProcessing) CircularProgressIndicator()
            reply?.let { Text(it.text) }
            errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            OutlinedTextField(value = text, onValueChange = { text = it }, modifier = Modifier.fillMaxWidth())
            // Sends the text untrimmed, then clears the field. Disabled for blank text, e.g. "  ",
            // and while a request is processing, so a second send cannot start mid-request.
            Button(onClick = { onSend(text); text = "" }, enabled = text.isNotBlank() && !isProcessing) { Text("Send") }
        }
    }
}
