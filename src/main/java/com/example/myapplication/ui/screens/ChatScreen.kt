/*
 * Builds the chat screen's input bar and header, along with helpers and callbacks that work on
 * caller-owned Compose state. PremiumChatInput and PremiumChatHeader are stateless: they show the
 * values they are given and report taps through callbacks. The getter and setter functions below
 * wrap reads and writes of MutableState and State holders, which the caller creates and keeps
 * across recompositions. The picker and camera handlers set the uploading flag to true before they
 * launch a suspend loader in the caller's scope, and they pass that flag to the loader so it can
 * reset it. ChatHeaderSection connects those holders and SharedPreferences to ChatHeader.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AddComment
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.DriveFileRenameOutline
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Pin
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.example.myapplication.data.models.ChatMessage
import com.example.myapplication.data.models.ChatSession
import com.example.myapplication.data.models.ProviderPreset
import com.example.myapplication.data.preferences.AppSettings
import com.example.myapplication.data.preferences.SettingsManager
import com.example.myapplication.ui.screens.chat.ChatHeader
import com.example.myapplication.ui.viewmodels.AgentViewModel
import com.example.myapplication.ui.viewmodels.AppMode
import com.example.myapplication.ui.viewmodels.ChatViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * transcriptLine compares message.sender against this value. Any other sender, including the
 * assistant and system values, gets the assistant display name in a transcript.
 */
private const val USER = "user"
private const val ASSISTANT = "assistant"
private const val SYSTEM = "system"

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatScreen(
    agentViewModel: AgentViewModel,
    chatViewModel: ChatViewModel,
    appMode: AppMode,
    appSettings: AppSettings,
    settingsManager: SettingsManager,
    openSettings: () -> Unit,
    modifier: Modifier = Modifier
) {
}

/**
 * Premium multiline chat input with:
 * - Always-visible Send button (no toggling)
 * - Multiline support (max 4 lines)
 * - Attach and Camera buttons with clear icons
 * - Friendly placeholder text
 */
@Composable
private fun PremiumChatInput(
    draftText: String,
    onDraftTextChange: (String) -> Unit,
    isLoading: Boolean,
    onSendClick: () -> Unit,
    onAttachClick: () -> Unit,
    onCameraClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Stacks the attach/camera row above the text entry row, with 8dp between them, and fills the
    // width the caller's modifier allows.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Action buttons row (Attach + Camera)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Attach button
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon button and the label next to it both call onAttachClick, so the word
                // "Attach" can be tapped as well. Both are disabled while isLoading is true, so no
                // attachment can be picked during a request.
                IconButton(
                    onClick = onAttachClick,
                    enabled = !isLoading,
                    modifier = Modifier.size(40.dp)
                ) {
                    // Uses the primary colour, while the camera control uses tertiary, so the two
                    // actions look different.
                    Icon(
                        imageVector = Icons.Default.AttachFile,
                        contentDescription = "Attach file or image",
                        modifier = Modifier.size(22.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
                // The clickable modifier repeats the IconButton's enabled rule, so the label and
                // the icon never disagree on whether a tap is handled.
                Text(
                    text = "Attach",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.clickable(enabled = !isLoading, onClick = onAttachClick)
                )
            }

            // Camera button
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Works like the attach control, but calls onCameraClick and is disabled under the
                // same isLoading condition.
                IconButton(
                    onClick = onCameraClick,
                    enabled = !isLoading,
                    modifier = Modifier.size(40.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.CameraAlt,
                        contentDescription = "Open camera",
                        modifier = Modifier.size(22.dp),
                        tint = MaterialTheme.colorScheme.tertiary
                    )
                }
                // The label is tappable and routes to onCameraClick, and it is disabled while
                // loading, as the icon is.
                Text(
                    text = "Camera",
                    color = MaterialTheme.colorScheme.tertiary,
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.clickable(enabled = !isLoading, onClick = onCameraClick)
                )
            }
        }

        // Message input row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.46f),
                    shape = MaterialTheme.shapes.large
                )
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Multiline text field
            TextField(
                value = draftText,
                onValueChange = {
                    if (!isLoading) {
                        // Edits are dropped while loading, on top of the field being disabled, so
                        // the draft cannot change while a request is running.
                        onDraftTextChange(it)
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                enabled = !isLoading,
                placeholder = {
                    Text(
                        text = "Ask anything...",
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                        modifier = Modifier.fillMaxWidth()
                    )
                },
                singleLine = false,
                maxLines = 4,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Default
                ),
                keyboardActions = KeyboardActions(
                    onSend = {
                        if (!isLoading && draftText.isNotBlank()) {
                            // Uses the same rule as the Send button's enabled flag: a draft of
                            // only whitespace, such as "   ", is not sent, and nothing is sent
                            // while loading.
                            onSendClick()
                        }
                    }
                )
            )

            // Send button - always visible, size never changes
            Spacer(modifier = Modifier.width(8.dp))

            // Enabled only when not loading and the draft has at least one non-whitespace
            // character. For example, "hi" enables the button, while "" or "\n" leaves it dimmed
            // at 50% white alpha.
            IconButton(
                onClick = onSendClick,
                enabled = !isLoading && draftText.isNotBlank(),
                modifier = Modifier.size(48.dp),
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = Color.White,
                    disabledContentColor = Color.White.copy(alpha = 0.5f)
                )
            ) {
                // While loading, a 24dp spinner takes the place of the send icon inside the same
                // 48dp button, so the row layout does not shift when a request starts or ends.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 3.dp
                    )
                } else {
                    // The content description changes with the draft, so accessibility services
                    // hear why the button does nothing when the draft is blank.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.Send,
                        contentDescription = if (draftText.isBlank()) "Type a message to send" else "Send message",
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}

/**
 * Reads the holder's current value. When this is called during composition, Compose records the
 * read and recomposes the caller when the value changes.
 */
fun draftText(value: MutableState<String>): String = value.value

/**
 * Premium chat header with logo, connection status, an "Actions" menu and a settings button.
 */
@Composable
private fun PremiumChatHeader(
    connectionText: String,
    currentSession: ChatSession?,
    isLoading: Boolean,
    messages: List<ChatMessage>,
    showSessionMenu: Boolean,
    onDismissSessionMenu: () -> Unit,
    onNewChatClick: () -> Unit,
    onClearHistoryClick: () -> Unit,
    onExportMarkdownClick: () -> Unit,
    onExportTextClick: () -> Unit,
    onRenameClick: () -> Unit,
    onTogglePinClick: () -> Unit,
    configuredModelName: String,
    configuredProviderLabel: String,
    totalMessageCount: Int,
    onSettingsClick: () -> Unit,
    onOpenSessionMenu: () -> Unit
) {
    // Lays out the logo, a title column that takes the remaining width through weight(1f), the
    // actions control and the settings control in one row. The weight keeps the two controls on
    // the right from being pushed off screen.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Circular "G" logo with a gradient background
        Surface(
            modifier = Modifier
                .size(42.dp)
                .clip(CircleShape),
            color = MaterialTheme.colorScheme.primary,
            shadowElevation = 5.dp
        ) {
            // The gradient Box fills the Surface, which is clipped to a circle. The Surface's
            // primary colour only shows where the gradient's partial alphas let it through.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.linearGradient(
                            colors = listOf(
                                MaterialTheme.colorScheme.primary,
                                MaterialTheme.colorScheme.primary.copy(alpha = 0.8f),
                                MaterialTheme.colorScheme.tertiary.copy(alpha = 0.6f)
                            )
                        ),
                        CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The letter is drawn in onPrimary so it contrasts with the primary-based gradient
                // behind it.
                Text(
                    text = "G",
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }

        Spacer(modifier = Modifier.width(12.dp))

        // Title and status
        Column(modifier = Modifier.weight(1f)) {
            // Limited to one line with an ellipsis, so a narrow screen shortens the title instead
            // of wrapping the header.
            Text(
                text = "ZOLAI GPT",
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = MaterialTheme.colorScheme.onSurface
            )
            // A status line made of a coloured dot, a gap and the connectionText passed in by the
            // caller.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A 6dp dot whose colour shows activity: tertiary while isLoading is true, primary
                // otherwise.
                Surface(
                    modifier = Modifier
                        .size(6.dp)
                        .clip(CircleShape),
                    color = if (isLoading) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.primary
                ) {}
                Spacer(modifier = Modifier.width(4.dp))
                // The text switches to the secondary colour while loading so it matches the busy
                // dot, and uses onSurfaceVariant when idle.
                Text(
                    text = connectionText,
                    style = MaterialTheme.typography.labelSmall,
                    color = if (isLoading) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }

        // "Actions" button
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Actions label
            Text(
                text = "Actions",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.clickable(onClick = onOpenSessionMenu)
            )
            // A small gap so the "Actions" label and the arrow read as one control.
            Spacer(modifier = Modifier.width(2.dp))
            // Actions dropdown menu
            Box {
                // The label and this arrow both call onOpenSessionMenu. The menu sits in the same
                // Box so it opens anchored to the arrow button.
                IconButton(
                    onClick = onOpenSessionMenu,
                    enabled = true,
                    modifier = Modifier.size(36.dp)
                ) {
                    // The arrow icon is drawn at 20dp inside a 36dp button, which keeps a larger
                    // touch area around a small glyph.
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = "Open chat actions menu",
                        tint = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.size(20.dp)
                    )
                }
                // Visibility depends only on showSessionMenu from the caller. onDismissSessionMenu
                // must set that flag to false, or the menu stays open after an outside tap.
                DropdownMenu(
                    expanded = showSessionMenu,
                    onDismissRequest = onDismissSessionMenu
                ) {
                    // Like every item below, it dismisses the menu before running its action, so
                    // the menu is already closed if the action opens a dialog or changes the
                    // session. It is disabled while a request is running.
                    DropdownMenuItem(
                        text = { Text("New Chat") },
                        leadingIcon = {
                            Icon(Icons.Default.AddComment, contentDescription = null)
                        },
                        enabled = !isLoading,
                        onClick = {
                            onDismissSessionMenu()
                            onNewChatClick()
                        }
                    )
                    // The clear item appears only when the current message list has entries,
                    // because clearing an empty chat has no effect.
                    if (messages.isNotEmpty()) {
                        DropdownMenuItem(
                            text = { Text("Clear Current Chat History") },
                            leadingIcon = {
                                Icon(Icons.Default.DeleteSweep, contentDescription = null)
                            },
                            enabled = !isLoading,
                            onClick = {
                                onDismissSessionMenu()
                                onClearHistoryClick()
                            }
                        )
                    }
                    // Separates the new and clear actions from the export actions.
                    HorizontalDivider()
                    // Exporting needs a current session and no request in progress. A null session
                    // greys out both export items.
                    DropdownMenuItem(
                        text = { Text("Export chat as Markdown") },
                        leadingIcon = {
                            Icon(Icons.Default.Description, contentDescription = null)
                        },
                        enabled = !isLoading && currentSession != null,
                        onClick = {
                            onDismissSessionMenu()
                            onExportMarkdownClick()
                        }
                    )
                    // Uses the same enabling rule as the Markdown export and differs only in which
                    // callback it calls.
                    DropdownMenuItem(
                        text = { Text("Export chat as Text") },
                        leadingIcon = {
                            Icon(Icons.Default.Description, contentDescription = null)
                        },
                        enabled = !isLoading && currentSession != null,
                        onClick = {
                            onDismissSessionMenu()
                            onExportTextClick()
                        }
                    )
                    // Separates the export actions from the session management actions.
                    HorizontalDivider()
                    // Renaming needs a current session, so it is disabled when currentSession is
                    // null or while loading.
                    DropdownMenuItem(
                        text = { Text("Rename Session") },
                        leadingIcon = {
                            Icon(Icons.Default.DriveFileRenameOutline, contentDescription = null)
                        },
                        enabled = !isLoading && currentSession != null,
                        onClick = {
                            onDismissSessionMenu()
                            onRenameClick()
                        }
                    )
                    // The label and icon follow isPinned. A null session counts as unpinned and
                    // shows "Pin Session", but the item is disabled in that case.
                    DropdownMenuItem(
                        text = { Text(if (currentSession?.isPinned == true) "Unpin Session" else "Pin Session") },
                        leadingIcon = {
                            Icon(if (currentSession?.isPinned == true) Icons.Default.PushPin else Icons.Default.Pin, contentDescription = null)
                        },
                        enabled = !isLoading && currentSession != null,
                        onClick = {
                            onDismissSessionMenu()
                            onTogglePinClick()
                        }
                    )
                    DropdownMenuItem(
                        text = { Text("Delete Session") },
                        leadingIcon = {
                            Icon(Icons.Default.Delete, contentDescription = null)
                        },
                        enabled = !isLoading,
                        onClick = {
                            onDismissSessionMenu()
                        }
                    )
                }
            }
        }

        // Settings button with label
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The label and the icon button next to it both call onSettingsClick.
            Text(
                text = "Settings",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.clickable(enabled = !isLoading, onClick = onSettingsClick)
            )
            // A small gap that keeps the settings label and icon together as one control.
            Spacer(modifier = Modifier.width(2.dp))
            // Disabled while a request is running.
            IconButton(
                onClick = onSettingsClick,
                enabled = !isLoading,
                modifier = Modifier.size(38.dp)
            ) {
                // Draws an 18dp icon inside a 38dp button, tinted onSurface to match the label.
                Icon(
                    imageVector = Icons.Default.Settings,
                    contentDescription = "Settings",
                    tint = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.size(18.dp)
                )
            }
        }
    }
}

/**
 * Writing value notifies Compose, so every composable that read this holder during composition is
 * recomposed with newValue.
 */
fun setDraftText(value: MutableState<String>, newValue: String) {
    value.value = newValue
}

/**
 * Returns the holder's current loading flag. The other one-line getters below follow the same
 * pattern for their own holders.
 */
fun isLoading(value: MutableState<Boolean>): Boolean = value.value
private fun attachment(value: MutableState<ChatAttachment?>): ChatAttachment? = value.value

/**
 * The picker and camera handlers set this to true before launching a loader, and the loader gets
 * the same holder so it can clear the flag.
 */
fun setUploading(value: MutableState<Boolean>, newValue: Boolean) {
    value.value = newValue
}

/**
 * Passing null removes any pending attachment. ChatHeaderSection does this when it starts a new
 * chat.
 */
fun setAttachment(value: MutableState<ChatAttachment?>, newValue: ChatAttachment?) {
    value.value = newValue
}

private fun status(value: MutableState<String>): String = value.value

/**
 * ChatHeaderSection sets this to "Ready" after creating a new chat.
 */
fun setStatus(value: MutableState<String>, newValue: String) {
    value.value = newValue
}

/**
 * ChatHeaderSection clears the selection to null when it starts a new chat.
 */
fun setSelectedMessage(value: MutableState<ChatMessage?>, newValue: ChatMessage?) {
    value.value = newValue
}

fun isMemoryEnabled(value: MutableState<Boolean>): Boolean = value.value

/**
 * Kept private, because the memory toggle lambda in ChatHeaderSection writes through here before
 * it saves the new value.
 */
private fun setMemoryEnabled(value: MutableState<Boolean>, newValue: Boolean) {
    value.value = newValue
}

fun isDeepThinkingEnabled(value: MutableState<Boolean>): Boolean = value.value

/**
 * Kept private and used only by the deep-thinking toggle lambda in ChatHeaderSection.
 */
private fun setDeepThinkingEnabled(value: MutableState<Boolean>, newValue: Boolean) {
    value.value = newValue
}

fun selectedMessage(value: MutableState<ChatMessage?>): ChatMessage? = value.value

/**
 * ChatHeaderSection sets this to true when the header asks to open the session menu.
 */
private fun setShowSessionMenu(value: MutableState<Boolean>, newValue: Boolean) {
    value.value = newValue
}

fun showSessionMenu(value: MutableState<Boolean>): Boolean = value.value

/**
 * ChatHeaderSection sets this to true when the current session exists and nothing is loading.
 */
private fun setShowRenameDialog(value: MutableState<Boolean>, newValue: Boolean) {
    value.value = newValue
}

/**
 * Stores the session that a rename acts on. ChatHeaderSection passes the current session here.
 */
private fun setRenamingSession(value: MutableState<ChatSession?>, newValue: ChatSession?) {
    value.value = newValue
}

fun renamingSession(value: MutableState<ChatSession?>): ChatSession? = value.value

private fun cameraUri(value: MutableState<Uri?>): Uri? = value.value

/**
 * onCameraResult resets this to null after a failed or cancelled capture, so a stale URI is not
 * reused by the next capture.
 */
fun setCameraUri(value: MutableState<Uri?>, newValue: Uri?) {
    value.value = newValue
}

private fun cameraFile(value: MutableState<File?>): File? = value.value

/**
 * onCameraResult clears this to null after it deletes a leftover capture file.
 */
fun setCameraFile(value: MutableState<File?>, newValue: File?) {
    value.value = newValue
}

/**
 * Read-only, because messages come from a State whose owner updates it. Nothing here can write to
 * it.
 */
fun messages(value: State<List<ChatMessage>>): List<ChatMessage> = value.value

/**
 * A read-only view of the session list from a State holder.
 */
private fun sessions(value: State<List<ChatSession>>): List<ChatSession> = value.value

/**
 * Reads the current session id from a read-only State holder.
 */
fun currentSessionId(value: State<String>): String = value.value

/**
 * Reads a caller-computed flag that is true when the list is at its end.
 */
private fun isAtBottom(value: State<Boolean>): Boolean = value.value

/** True when the list cannot scroll any further down. */
private fun isScrolledToBottom(listState: LazyListState): Boolean = !listState.canScrollForward

/** One transcript line in the form "Sender: content". */
private fun transcriptLine(message: ChatMessage): CharSequence =
    "${if (message.sender == USER) "User" else "ZOLAI GPT"}: ${message.content}"

/**
 * Handles a document picked by the user: keeps read access to it, marks the upload as
 * running and loads it in the given scope.
 */
private fun onDocumentPicked(
    context: Context,
    scope: CoroutineScope,
    uploadingState: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    attachmentState: MutableState<ChatAttachment?>,
    uri: Uri?,
    loadDocument: suspend (Context, Uri, SnackbarHostState, MutableState<ChatAttachment?>, MutableState<Boolean>) -> Unit
) {
    // A null uri means nothing was picked. The function then returns without touching the
    // uploading flag, the attachment or the snackbar.
    if (uri != null) {
        // Failing to get a persistable grant is not fatal, so loading goes ahead with whatever
        // temporary access the picker gave.
        try {
            // Asks to keep read access to the document after this grant would otherwise end.
            // Providers that do not offer persistable grants throw SecurityException, which is
            // caught just below.
            context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (e: SecurityException) {
            // Not every provider offers persistable permissions
        }
        // The flag is set to true synchronously, before the coroutine starts, so the UI shows the
        // upload at once. Nothing here sets it back to false; the loader gets uploadingState for
        // that.
        setUploading(uploadingState, true)
        // The load runs in the caller's scope, so it is cancelled if that scope ends before
        // loading finishes.
        scope.launch {
            // The loader gets the snackbar host to report problems and the attachment holder to
            // store what it loaded.
            loadDocument(context, uri, snackbarHostState, attachmentState, uploadingState)
        }
    }
}

/** Handles a photo picked from the gallery. */
private fun onPhotoPicked(
    scope: CoroutineScope,
    uploadingState: MutableState<Boolean>,
    context: Context,
    snackbarHostState: SnackbarHostState,
    attachmentState: MutableState<ChatAttachment?>,
    uri: Uri?,
    loadPhoto: suspend (Context, Uri, SnackbarHostState, MutableState<ChatAttachment?>, MutableState<Boolean>) -> Unit
) {
    // A photo pick with a null uri is ignored. Unlike a document pick, no persistable permission
    // is requested here.
    if (uri != null) {
        // Marks the upload as running before the coroutine starts. Clearing the flag is left to
        // loadPhoto, which gets uploadingState.
        setUploading(uploadingState, true)
        // Launched in the caller's scope, so a cancelled scope stops the photo load as well.
        scope.launch {
            // The loader gets the same arguments as the document loader, so both can fill the
            // attachment and report errors the same way.
            loadPhoto(context, uri, snackbarHostState, attachmentState, uploadingState)
        }
    }
}

/**
 * Handles the camera result: loads the captured photo on success, otherwise removes the
 * temporary file and resets the camera state.
 */
private fun onCameraResult(
    scope: CoroutineScope,
    cameraUriState: MutableState<Uri?>,
    cameraFileState: MutableState<File?>,
    uploadingState: MutableState<Boolean>,
    context: Context,
    snackbarHostState: SnackbarHostState,
    attachmentState: MutableState<ChatAttachment?>,
    success: Boolean,
    loadCapturedPhoto: suspend (
        Context,
        Uri,
        SnackbarHostState,
        File?,
        MutableState<ChatAttachment?>,
        MutableState<Uri?>,
        MutableState<File?>,
        MutableState<Boolean>
    ) -> Unit
) {
    // Reads both camera holders before branching, because the failure branch clears them and the
    // success branch passes them to the loader.
    val uri = cameraUri(cameraUriState)
    // The file can be null even when a uri exists. The loader accepts a nullable File.
    val file = cameraFile(cameraFileState)
    // A successful capture with a null uri goes to the cleanup branch instead of loading, because
    // there is nothing to read.
    if (success && uri != null) {
        // Set before launching so the UI shows progress at once. Resetting it is left to
        // loadCapturedPhoto.
        setUploading(uploadingState, true)
        scope.launch {
            // The loader gets the camera holders along with the file, so it can delete or reset
            // them once the photo has been read.
            loadCapturedPhoto(
                context,
                uri,
                snackbarHostState,
                file,
                attachmentState,
                cameraUriState,
                cameraFileState,
                uploadingState
            )
        }
    } else {
        // Deletes the temporary capture file only if it exists. A null file or one that is already
        // gone is skipped without error.
        file?.takeIf { it.exists() }?.delete()
        // Clears the stored URI so the next capture does not pick up this attempt's target.
        setCameraUri(cameraUriState, null)
        // Clears the file reference after the delete above, so nothing points at the removed file.
        setCameraFile(cameraFileState, null)
        // Sets uploading back to false, because no loader was launched that could clear it.
        setUploading(uploadingState, false)
    }
}

/** Header of the chat screen, wired to the chat state and the stored toggles. */
@Composable
private fun ChatHeaderSection(
    preset: ProviderPreset,
    onMenuClick: () -> Unit,
    chatViewModel: ChatViewModel,
    onSessionsChanged: () -> Unit,
    currentSession: ChatSession?,
    preferences: SharedPreferences,
    subtitle: String,
    isLoadingState: MutableState<Boolean>,
    messagesState: State<List<ChatMessage>>,
    statusState: MutableState<String>,
    showSessionMenuState: MutableState<Boolean>,
    draftTextState: MutableState<String>,
    attachmentState: MutableState<ChatAttachment?>,
    selectedMessageState: MutableState<ChatMessage?>,
    showRenameDialogState: MutableState<Boolean>,
    renamingSessionState: MutableState<ChatSession?>,
    memoryEnabledState: MutableState<Boolean>,
    deepThinkingEnabledState: MutableState<Boolean>
) {
    // ChatHeader's arguments are passed by position, so their order must match its parameter list.
    // Swapping two lambdas of the same type still compiles, but the actions end up crossed.
    ChatHeader(
        preset.name,
        isLoading(isLoadingState),
        messages(messagesState).isNotEmpty(),
        status(statusState),
        onMenuClick,
        { setShowSessionMenu(showSessionMenuState, true) },
        {
            // Starts a new chat only when no request is running. After createNewChat it calls
            // onSessionsChanged and then clears the draft, the attachment and the selected
            // message, and sets the status to "Ready".
            if (!isLoading(isLoadingState)) {
                chatViewModel.createNewChat()
                onSessionsChanged()
                setDraftText(draftTextState, "")
                setAttachment(attachmentState, null)
                setSelectedMessage(selectedMessageState, null)
                setStatus(statusState, "Ready")
            }
        },
        {
            // This callback only sets the flag that shows the rename dialog. It requires a current
            // session and no request in progress.
            if (!isLoading(isLoadingState) && currentSession != null) {
                setShowRenameDialog(showRenameDialogState, true)
            }
        },
        {
            // This callback only stores the current session in the renaming holder, under the same
            // guard as the one above.
            if (!isLoading(isLoadingState) && currentSession != null) {
                setRenamingSession(renamingSessionState, currentSession)
            }
        },
        {
            // Toggles the pin for the current session's id and then calls onSessionsChanged so the
            // caller can refresh. This callback does not check isLoading.
            if (currentSession != null) {
                chatViewModel.togglePinChat(currentSession.id)
                onSessionsChanged()
            }
        },
        currentSession?.isPinned == true,
        isMemoryEnabled(memoryEnabledState),
        isDeepThinkingEnabled(deepThinkingEnabledState),
        {
            // Flips the flag first and then saves the value read back from the state, so storage
            // gets the new value. For example, false becomes true, and true is stored under
            // "memory_enabled". apply() writes to disk asynchronously.
            setMemoryEnabled(memoryEnabledState, !isMemoryEnabled(memoryEnabledState))
            preferences.edit().putBoolean("memory_enabled", isMemoryEnabled(memoryEnabledState)).apply()
        },
        {
            // Follows the same flip-then-save order for deep thinking and stores the new value
            // under "deep_thinking_enabled".
            setDeepThinkingEnabled(deepThinkingEnabledState, !isDeepThinkingEnabled(deepThinkingEnabledState))
            preferences.edit().putBoolean("deep_thinking_enabled", isDeepThinkingEnabled(deepThinkingEnabledState)).apply()
        },
        subtitle
    )
}

/**
 * Describes one loaded attachment: its name, its MIME type, the text read from it, its source uri
 * (which may be null) and whether it is an image. As a data class, two attachments with equal
 * fields compare as equal.
 */
data class ChatAttachment(
    val fileName: String,
    val mimeType: String,
    val textContent: String,
    val uri: Uri?,
    val isImage: Boolean
)
