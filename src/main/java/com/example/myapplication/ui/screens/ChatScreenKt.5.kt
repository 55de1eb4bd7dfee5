/*
 * Holds the helpers behind the chat screen: small composables for the status row and the
 * attachment editor dialog, plus the event handlers that the screen's dialogs, sheets and buttons
 * call. Each helper receives the Compose state holders it touches and changes them in place, so
 * the screen keeps ownership of all state. Anything that must suspend, such as snackbars or
 * scrolling, is launched in the screen's CoroutineScope. Voice transcripts pass through a guard
 * and are handed to performGeneration along with the same state holders the typed-message path
 * uses.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.myapplication.data.db.ChatHistoryRepository
import com.example.myapplication.data.models.ChatAttachment
import com.example.myapplication.data.models.ChatMessage
import com.example.myapplication.data.models.ChatSession
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.document.FileAttachmentManager
import com.example.myapplication.engine.NetworkAiProvider
import com.example.myapplication.ui.screens.chat.CameraManager
import com.example.myapplication.ui.viewmodels.ChatViewModel
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows a small spinner next to the current status text; reading statusText.value here makes the
 * row recompose whenever the status changes.
 */
@Composable
private fun LazyItemScope.GeneratingStatusItem(
    scheme: ColorScheme,
    statusText: MutableState<String>
) {
    Row(
        Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        CircularProgressIndicator(Modifier.size(16.dp), color = scheme.primary, strokeWidth = 2.dp)
        Spacer(Modifier.width(10.dp))
        Text(statusText.value, color = scheme.onSurfaceVariant, fontSize = 13.sp)
    }
}

// Show the jump button when more content lies below, or when the list is scrolled away from a non-empty chat.
private fun shouldShowJumpToLatest(
    listState: LazyListState,
    isNearBottom: State<Boolean>,
    messages: State<List<ChatMessage>>
): Boolean = listState.canScrollForward || (!isNearBottom.value && messages.value.isNotEmpty())

/**
 * Reads the derived jump flag so the caller can use it as a plain Boolean.
 */
private fun showJumpToLatestValue(showJumpToLatest: State<Boolean>): Boolean = showJumpToLatest.value

/**
 * Runs jumpToLatest inside a coroutine because it is a suspend call and click handlers are not.
 */
private fun onJumpToLatestClick(
    scope: CoroutineScope,
    listState: LazyListState,
    showNewMessageJump: MutableState<Boolean>,
    unreadAssistant: MutableState<Boolean>,
    isNearBottom: State<Boolean>
) {
    scope.launch { jumpToLatest(listState, showNewMessageJump, unreadAssistant, isNearBottom) }
}

/**
 * Writes a Boolean state from a non-composable callback; writeBooleanState below does the same
 * thing.
 */
internal fun updateBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun onAttachmentEditorDismissRequest(showAttachmentEditor: MutableState<Boolean>) {
    showAttachmentEditor.value = false
}

@Composable
private fun AttachmentEditorConfirmButton(
    attachmentEditText: MutableState<String>,
    pendingAttachment: MutableState<ChatAttachment?>,
    showAttachmentEditor: MutableState<Boolean>
) {
    // A blank or whitespace-only edit disables Save, so the attachment content can never be
    // replaced with nothing.
    val canSave = attachmentEditText.value.isNotBlank()
    TextButton(
        onClick = { confirmAttachmentEdit(pendingAttachment, attachmentEditText, showAttachmentEditor) },
        enabled = canSave
    ) { Text("保存") }
}

/**
 * Replaces the pending attachment with a copy whose content is the trimmed edit text, so "  abc\n"
 * is saved as "abc". If no attachment is pending, it stays null, and the editor still closes.
 */
private fun confirmAttachmentEdit(
    pendingAttachment: MutableState<ChatAttachment?>,
    attachmentEditText: MutableState<String>,
    showAttachmentEditor: MutableState<Boolean>
) {
    val attachment = pendingAttachment.value
    pendingAttachment.value = attachment?.copy(content = attachmentEditText.value.trim())
    showAttachmentEditor.value = false
}

@Composable
private fun AttachmentEditorDismissButton(showAttachmentEditor: MutableState<Boolean>) {
    TextButton(onClick = { dismissAttachmentEditor(showAttachmentEditor) }) { Text("取消") }
}

private fun dismissAttachmentEditor(showAttachmentEditor: MutableState<Boolean>) {
    showAttachmentEditor.value = false
}

@Composable
private fun AttachmentEditorTextField(attachmentEditText: MutableState<String>) {
    // The field's height stays between 160 and 360 dp, so long content scrolls inside the field
    // instead of growing the dialog.
    OutlinedTextField(
        value = attachmentEditText.value,
        onValueChange = { onAttachmentEditTextChange(attachmentEditText, it) },
        modifier = Modifier.fillMaxWidth().heightIn(min = 160.dp, max = 360.dp),
        supportingText = { Text("可编辑附件内容") }
    )
}

// Input longer than 60000 characters is ignored.
private fun onAttachmentEditTextChange(attachmentEditText: MutableState<String>, it: String) {
    // An oversized change is rejected as a whole rather than truncated. If pasting would make the
    // text 60001 characters long, the earlier text stays as it was.
    if (it.length <= 60000) {
        attachmentEditText.value = it
    }
}

/**
 * Starts a voice generation only when no typed send or generation is running and the shared lock
 * is free; in any other case the transcript is dropped. The old reply and status are cleared and
 * the thinking flag is set before the request goes out.
 */
private fun onVoiceTranscript(
    generationLock: AtomicBoolean,
    isGeneratingState: MutableState<Boolean>,
    isSendingState: MutableState<Boolean>,
    voiceReplyState: MutableState<VoiceReply?>,
    voiceStatusState: MutableState<String?>,
    voiceThinkingState: MutableState<Boolean>,
    messagesState: State<List<ChatMessage>>,
    contextEnabledState: MutableState<Boolean>,
    viewModel: ChatViewModel,
    scope: CoroutineScope,
    selectedProviderState: State<*>,
    activeSessionState: MutableState<*>,
    streamingContentState: MutableState<*>,
    statusTextState: MutableState<*>,
    currentJobState: MutableState<*>,
    pendingAttachmentsState: MutableState<*>,
    retryCountState: MutableIntState,
    settings: UserSettings,
    context: Context,
    repository: ChatHistoryRepository,
    snackbarHostState: SnackbarHostState,
    provider: NetworkAiProvider,
    lastErrorState: MutableState<*>,
    thinkingStartTimeState: MutableLongState,
    ttsEnabledState: MutableState<*>,
    lastRequestState: MutableState<*>,
    spoken: String
) {
    if (!isGeneratingState.value && !isSendingState.value && !generationLock.get()) {
        voiceReplyState.value = null
        voiceStatusState.value = null
        voiceThinkingState.value = true
        // Send the last 12 messages as context only when context memory is enabled.
        val history = messagesState.value
            .takeLast(if (contextEnabledState.value) 12 else 0)
            .map { it.content }
        // With context on and 20 messages, history holds the contents of messages 9 to 20. With
        // context off, takeLast(0) yields an empty list, so only the spoken text is sent.
        performGeneration(
            generationLock, viewModel, scope, isSendingState, selectedProviderState, activeSessionState,
            isGeneratingState, streamingContentState, statusTextState, currentJobState, pendingAttachmentsState,
            retryCountState, settings, context, repository, snackbarHostState, provider, lastErrorState,
            voiceThinkingState, thinkingStartTimeState, voiceReplyState, contextEnabledState, ttsEnabledState,
            voiceStatusState, lastRequestState,
            GenerationRequest(spoken, history)
        )
    }
}

/**
 * Clearing the thinking flag and the reply as well as the visibility flag means that reopening
 * voice mode shows no stale reply or spinner.
 */
private fun closeVoiceMode(
    showVoiceMode: MutableState<Boolean>,
    voiceThinkingState: MutableState<Boolean>,
    voiceReplyState: MutableState<VoiceReply?>
) {
    showVoiceMode.value = false
    voiceThinkingState.value = false
    voiceReplyState.value = null
}

/**
 * Updates the in-memory selection first so the UI switches at once. apply() writes the id to
 * preferences asynchronously under "selected_provider_id". The snackbar is launched in the scope
 * because showSnackbar suspends.
 */
private fun onProviderSelected(
    preferences: SharedPreferences,
    scope: CoroutineScope,
    selectedProviderId: MutableState<String>,
    showProviderPicker: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    providerId: String
) {
    selectedProviderId.value = providerId
    preferences.edit().putString("selected_provider_id", providerId).apply()
    showProviderPicker.value = false
    scope.launch { snackbarHostState.showSnackbar("已切换服务商") }
}

/**
 * Closes the provider picker and leaves the current selection unchanged.
 */
private fun dismissProviderPicker(showProviderPicker: MutableState<Boolean>) {
    showProviderPicker.value = false
}

/**
 * Reads a Boolean state so callers that only hold the MutableState can test it.
 */
internal fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value

/**
 * Trims the new title and skips the rename when the result is blank. The dialog closes in every
 * case, but onSessionsChanged runs only after an actual rename.
 */
private fun onRenameConfirm(
    viewModel: ChatViewModel,
    session: ChatSession,
    onSessionsChanged: () -> Unit,
    showRenameDialog: MutableState<Boolean>,
    newTitle: String
) {
    val title = newTitle.trim()
    if (title.isNotBlank()) {
        viewModel.renameChat(session.id, title)
        onSessionsChanged()
    }
    showRenameDialog.value = false
}

/**
 * Closes the rename dialog without changing anything.
 */
private fun dismissRenameDialog(showRenameDialog: MutableState<Boolean>) {
    showRenameDialog.value = false
}

/**
 * Deletes only when a session is pending. onSessionsChanged still runs when none is pending, and
 * the pending session is cleared last so the dialog disappears.
 */
private fun onDeleteConfirm(
    onSessionsChanged: () -> Unit,
    sessionToDelete: MutableState<ChatSession?>,
    viewModel: ChatViewModel
) {
    val session = sessionToDelete.value
    if (session != null) {
        viewModel.deleteChat(session.id)
    }
    onSessionsChanged()
    sessionToDelete.value = null
}

/**
 * Clearing the pending session is what hides the delete dialog.
 */
private fun dismissDeleteDialog(sessionToDelete: MutableState<ChatSession?>) {
    sessionToDelete.value = null
}

/**
 * Writes a Boolean state; it behaves the same as updateBooleanState.
 */
internal fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Closes the attach sheet first. The uri and file are stored before the camera is launched so the
 * launcher's result callback can find the capture target. If any step throws, both are cleared and
 * the error message is shown in a snackbar.
 */
private fun onTakePhoto(
    context: Context,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    scope: CoroutineScope,
    showAttachSheet: MutableState<Boolean>,
    cameraImageUri: MutableState<Uri?>,
    cameraImageFile: MutableState<File?>,
    snackbarHostState: SnackbarHostState
) {
    showAttachSheet.value = false
    try {
        val (uri, file) = CameraManager.createTempImageUri(context)
        cameraImageUri.value = uri
        cameraImageFile.value = file
        cameraLauncher.launch(uri)
    } catch (e: Exception) {
        // Remove the temp file left behind by a failed capture setup.
        cameraImageFile.value?.takeIf { it.exists() }?.delete()
        cameraImageUri.value = null
        cameraImageFile.value = null
        scope.launch { snackbarHostState.showSnackbar("无法启动相机：${e.message}") }
    }
}

private fun onPickImage(
    imageLauncher: ManagedActivityResultLauncher<String, Uri?>,
    showAttachSheet: MutableState<Boolean>
) {
    showAttachSheet.value = false
    imageLauncher.launch("image/*")
}

/**
 * This launcher takes an array of MIME types, and the list of accepted types comes from
 * FileAttachmentManager.
 */
private fun onPickFile(
    fileLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    showAttachSheet: MutableState<Boolean>
) {
    showAttachSheet.value = false
    fileLauncher.launch(FileAttachmentManager.MIME_TYPE_FILTER)
}

/**
 * Closes the attach sheet without launching any picker.
 */
private fun dismissAttachSheet(showAttachSheet: MutableState<Boolean>) {
    showAttachSheet.value = false
}
