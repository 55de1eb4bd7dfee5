/*
 * Renders the chat screen and runs one request per send: the composer text and an optional
 * attachment go through sendMessage into the ChatViewModel on a coroutine, and the view model's
 * message, session and current-session flows come back into the list and the top bar. A
 * responseEpoch counter, the generation job and the sendAttempts flag are shared by sending,
 * session switching and new-chat requests, so whichever of these ran last decides when the
 * generating state is cleared. Several effects keep the scroll-following state by watching drags,
 * the end of the list and the viewport size. The provider choice and the memory and deep-thinking
 * toggles persist in a private SharedPreferences file. Attachments come from the document picker,
 * the gallery, the camera or shared content, and are all read through FileAttachmentManager.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.myapplication.data.db.ChatHistoryRepository
import com.example.myapplication.data.db.ZolaiDatabase
import com.example.myapplication.data.models.ChatAttachment
import com.example.myapplication.data.models.ChatSession
import com.example.myapplication.data.models.ProviderRegistry
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.document.FileAttachmentManager
import com.example.myapplication.engine.NetworkAiProvider
import com.example.myapplication.ui.SharedChatContent
import com.example.myapplication.ui.screens.chat.AttachmentMenu
import com.example.myapplication.ui.screens.chat.DeleteConfirmationDialog
import com.example.myapplication.ui.screens.chat.ModelPickerBottomSheet
import com.example.myapplication.ui.screens.chat.RenameChatDialog
import com.example.myapplication.ui.screens.chat.VoiceConversationSheet
import com.example.myapplication.ui.screens.chat.VoiceReply
import com.example.myapplication.ui.viewmodels.ChatViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Main chat screen body: wires the chat view model, the persisted chat preferences, the session
 * and attachment state, the launched effects, the activity launchers, and the dialogs and sheets
 * shown over the scaffold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PremiumChatScreenContent(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    settings: UserSettings = UserSettings(),
    requestedSessionId: String? = null,
    newChatRequestToken: Int = 0,
    onSessionsChanged: () -> Unit = {},
    sharedContent: SharedChatContent? = null,
    onSharedContentConsumed: () -> Unit = {}
) {
    // Read once per composition; the empty-state chip and the message bubbles inside the list use
    // this value, while other text reads MaterialTheme directly.
    val colorScheme = MaterialTheme.colorScheme
    val context = LocalContext.current
    val applicationContext = context.applicationContext
    // The repository is remembered per application context, so the factory below and every
    // recomposition see the same instance.
    val repository = remember(applicationContext) {
        ChatHistoryRepository(ZolaiDatabase.getInstance(applicationContext).chatHistoryDao)
    }
    // The factory ignores modelClass and always builds a ChatViewModel around the repository; the
    // unchecked cast holds because the only request made with it asks for ChatViewModel.
    val factory = remember(repository) {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ChatViewModel(repository) as T
        }
    }
    // viewModel() returns the existing instance for the current ViewModelStoreOwner when there is
    // one, so the factory runs only the first time; messages and sessions then outlive
    // recomposition, while the remember state below does not.
    val viewModel: ChatViewModel = viewModel(factory = factory)
    // These three StateFlows drive the list, the session lookup and the effects keyed on the
    // active session id.
    val messages by viewModel.messages.collectAsState()
    val sessions by viewModel.sessions.collectAsState()
    val activeSessionId by viewModel.currentSessionId.collectAsState()
    // One provider instance is kept for the life of the composition and handed to every send.
    val provider = remember { NetworkAiProvider() }
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val snackbarHostState = remember { SnackbarHostState() }
    // isFollowingBottom decides whether new content snaps the list to the last message;
    // isUserScrolling is true only between a drag start and its stop or cancel.
    var isFollowingBottom by remember { mutableStateOf(true) }
    var isUserScrolling by remember { mutableStateOf(false) }
    // Mirrors the list viewport height so that a resize, for example from the bottom bar's ime
    // padding, restarts the auto-scroll effect.
    var viewportHeight by remember { mutableIntStateOf(0) }
    var composerText by remember { mutableStateOf("") }
    var isGenerating by remember { mutableStateOf(false) }
    var isProcessingFile by remember { mutableStateOf(false) }
    var attachment by remember { mutableStateOf<ChatAttachment?>(null) }
    var showRenameAttachmentDialog by remember { mutableStateOf(false) }
    var attachmentNameDraft by remember { mutableStateOf("") }
    // Shown under the attachment chip only while isGenerating; it is set to Thinking when a send
    // starts and back to Ready when it ends normally or fails.
    var requestStatus by remember { mutableStateOf("Ready") }
    // Bumped by every send, session switch and new-chat request; a generation job compares the
    // value it captured with this one to know whether it still owns the generating state.
    var responseEpoch by remember { mutableIntStateOf(0) }
    // Holds the running send coroutine so that switching or starting a chat can cancel it.
    var generationJob by remember { mutableStateOf<Job?>(null) }
    // Claimed with compareAndSet in sendMessage and released when the owning job ends or the chat
    // changes, so a second send cannot start while one is running.
    val sendAttempts = remember { AtomicBoolean(false) }
    var editingMessageId by remember { mutableStateOf<String?>(null) }
    // Private preferences file holding the selected provider id and the two toggles; the values
    // are read at first composition and written from the menu and the model picker.
    val prefs = remember(applicationContext) {
        applicationContext.getSharedPreferences("zolai_chat_v2", Context.MODE_PRIVATE)
    }
    // Keyed on prefs, so the saved id is read again only if the preferences object changes; the
    // elvis repeats the default because getString is typed as nullable.
    var selectedProviderId by remember(prefs) {
        mutableStateOf(prefs.getString("selected_provider_id", "gemini") ?: "gemini")
    }
    // Recomputed whenever the selected id changes, so the chip label, the send call and the picker
    // all see the new preset on the next composition.
    val selectedProviderPreset = remember(selectedProviderId) {
        ProviderRegistry.getPreset(selectedProviderId)
    }
    // Both toggles read preferences only at first composition; after that the in-memory value
    // leads and each tap writes it back.
    var memoryEnabled by remember { mutableStateOf(prefs.getBoolean("memory_enabled", true)) }
    var deepThinkingEnabled by remember { mutableStateOf(prefs.getBoolean("deep_thinking_enabled", false)) }
    var isModelPickerOpen by remember { mutableStateOf(false) }
    var showRenameDialog by remember { mutableStateOf(false) }
    // A non-null value opens the delete confirmation for that session; it is captured when the
    // menu item is tapped, so the dialog keeps its target even if the active session changes
    // meanwhile.
    var deleteTarget by remember { mutableStateOf<ChatSession?>(null) }
    var showAttachMenu by remember { mutableStateOf(false) }
    var showVoiceMode by remember { mutableStateOf(false) }
    var voiceReply by remember { mutableStateOf<VoiceReply?>(null) }
    var isVoiceListening by remember { mutableStateOf(false) }
    var voiceError by remember { mutableStateOf<String?>(null) }
    var voicePressStartMs by remember { mutableLongStateOf(0L) }
    // Looked up by id in the current session list; null when no listed session has the active id,
    // which disables rename and delete and shows the New chat title.
    val activeSession = remember(activeSessionId, sessions) { sessions.find { it.id == activeSessionId } }
    // Switch to a session requested from outside, dropping any reply still being generated.
    LaunchedEffect(requestedSessionId) {
        val sessionId = requestedSessionId
        if (!sessionId.isNullOrBlank()) {
            // Asking for the session that is already open does nothing, so a reply being generated
            // there keeps running.
            if (sessionId != activeSessionId) {
                // Bumping the epoch before cancelling makes the cancelled job's finally block skip
                // its cleanup, so only this block resets isGenerating, the job and the send flag.
                responseEpoch += 1
                generationJob?.cancel()
                generationJob = null
                isGenerating = false
                sendAttempts.set(false)
                viewModel.loadChat(sessionId)
            }
        }
    }
    // The last token that created a chat survives rotation so the same request is not applied
    // twice.
    var handledNewChatToken by rememberSaveable { mutableIntStateOf(0) }
    // A new-chat request only applies when no specific session was requested.
    LaunchedEffect(newChatRequestToken, requestedSessionId) {
        // A token of zero means no request yet. Because requestedSessionId is also a key, going
        // from a session id back to null while the token stays at, say, 3 reruns this block, but
        // a token that already created a chat is skipped.
        if (newChatRequestToken > 0 && newChatRequestToken != handledNewChatToken) {
            if (requestedSessionId.isNullOrBlank()) {
                handledNewChatToken = newChatRequestToken
                responseEpoch += 1
                generationJob?.cancel()
                generationJob = null
                isGenerating = false
                sendAttempts.set(false)
                // The composer, attachment, edit target and status are cleared after createNewChat
                // so the fresh chat starts with an empty input area.
                viewModel.createNewChat()
                composerText = ""
                attachment = null
                editingMessageId = null
                requestStatus = "Ready"
            }
        }
    }

    // Keyed on the shared content id, so each distinct share is applied once and recompositions
    // with the same object do not refill the composer.
    LaunchedEffect(sharedContent?.id) {
        val content = sharedContent ?: return@LaunchedEffect
        // Shared text replaces whatever the user had typed.
        composerText = content.text
        val uri = content.uri
        if (uri != null) {
            // While this flag is set, the attach and send buttons are disabled and sendMessage
            // returns early.
            isProcessingFile = true
            try {
                // processUri returns a Result; a failure shows its message and leaves the
                // attachment as it was. showSnackbar suspends until the snackbar is dismissed, so
                // the flag stays set and the consumed callback waits until then.
                val result = FileAttachmentManager.processUri(context, uri)
                result
                    .onSuccess { shared -> attachment = shared }
                    .onFailure { error ->
                        snackbarHostState.showSnackbar(error.message ?: "Unable to read shared file.")
                    }
            } finally {
                // Cleared in finally so that a cancelled effect, for example when a new shared id
                // arrives, still re-enables the controls.
                isProcessingFile = false
            }
        }
        // Reached after the file is handled or when there is no uri; an exception or cancellation
        // inside the block skips it, so the caller is told only about content that was applied.
        onSharedContentConsumed()
    }

    // Shared by the document, gallery and camera results. It launches on the screen scope because
    // the activity-result callbacks are not suspending, and a successful read replaces any
    // attachment already held, since only one is kept.
    fun attachFromUri(uri: Uri) {
        scope.launch {
            isProcessingFile = true
            try {
                FileAttachmentManager.processUri(context, uri)
                    .onSuccess { picked -> attachment = picked }
                    .onFailure { error ->
                        snackbarHostState.showSnackbar(error.message ?: "Unable to read file.")
                    }
            } finally {
                // Cleared in finally so a thrown error or cancellation of the scope still
                // re-enables attaching and sending.
                isProcessingFile = false
            }
        }
    }

    // OpenDocument takes an array of MIME types and returns null when the user backs out, which is
    // ignored.
    val fileAttachmentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            attachFromUri(uri)
        }
    }
    val galleryFileAttachmentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            attachFromUri(uri)
        }
    }
    // pendingCameraUri holds the target given to TakePicture, because the result callback only
    // reports success and needs to know where the photo was written.
    var pendingCameraUri by remember { mutableStateOf<Uri?>(null) }
    var capturedPhotoUri by remember { mutableStateOf<Uri?>(null) }
    val cameraCaptureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val uri = pendingCameraUri
        // Cleared before checking success so that a cancelled capture leaves no stale target for
        // the next one.
        pendingCameraUri = null
        if (success && uri != null) {
            capturedPhotoUri = uri
            attachFromUri(uri)
        }
    }
    // derivedStateOf limits recomposition to changes of this boolean rather than every scroll
    // offset change.
    val showScrollToBottom by remember { derivedStateOf { listState.canScrollForward } }
    // A drag by the user stops the list from following new content.
    LaunchedEffect(listState) {
        // collect suspends for the life of the effect, so every drag on the list is seen here.
        listState.interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is DragInteraction.Start -> {
                    isUserScrolling = true
                    isFollowingBottom = false
                }
                is DragInteraction.Stop, is DragInteraction.Cancel -> isUserScrolling = false
            }
        }
    }
    // Reaching the end again without dragging resumes following.
    LaunchedEffect(listState) {
        // distinctUntilChanged reacts only to transitions. If the drag itself reaches the end, the
        // transition arrives while isUserScrolling is still true and is ignored; following then
        // resumes through the scroll button, a send, a session change or a later transition, such
        // as a fling that ends at the bottom.
        snapshotFlow { listState.canScrollForward }
            .distinctUntilChanged()
            .collect { canScrollForward ->
                if (!canScrollForward && !isUserScrolling) {
                    isFollowingBottom = true
                }
            }
    }
    // Opening a different session always starts following the latest message again.
    LaunchedEffect(activeSessionId) {
        isFollowingBottom = true
    }
    LaunchedEffect(listState) {
        // The viewport height is copied into state so it can serve as a key of the auto-scroll
        // effect below.
        snapshotFlow { listState.layoutInfo.viewportSize.height }
            .distinctUntilChanged()
            .collect { viewportHeight = it }
    }
    // Restarts on any change of messages, the generating flag, the viewport height or the follow
    // mode. While following, it jumps without animation to the last index, so with 5 messages it
    // scrolls to item 4; with an empty list it does nothing.
    LaunchedEffect(messages, isGenerating, viewportHeight, isFollowingBottom) {
        if (isFollowingBottom && messages.isNotEmpty()) {
            listState.scrollToItem(messages.size - 1)
        }
    }
    // Joins every message body with a blank line between them for the copy action: messages A and
    // B give A, two line breaks, then B. An empty list gives an empty string, which disables the
    // copy item.
    val latestContent = remember(messages) { messages.joinToString("\n\n") { it.content } }

    // A local function so it can read and write the screen state directly; both the send button
    // and the voice sheet call it.
    fun sendMessage(text: String) {
        val prompt = text.trim()
        val pendingAttachment = attachment
        // Whitespace-only text counts as empty, so a send needs either real text or a pending
        // attachment.
        if (prompt.isEmpty() && pendingAttachment == null) return
        // The file check comes first so the flag is not claimed when sending is blocked anyway;
        // compareAndSet then succeeds only when no send holds the flag, so a double tap or a voice
        // send during generation is dropped.
        if (isProcessingFile || !sendAttempts.compareAndSet(false, true)) return
        // The new epoch is captured by the job. If it is 4 here and a session switch then makes it
        // 5, this job's finally sees 5 instead of 4 and leaves the newer state alone.
        val epoch = responseEpoch + 1
        responseEpoch = epoch
        // The composer and attachment are cleared before the request starts; the job works with
        // the captured prompt and pendingAttachment values.
        composerText = ""
        attachment = null
        editingMessageId = null
        isGenerating = true
        isFollowingBottom = true
        requestStatus = "Thinking"
        // Launched on the composition scope, so the job is also cancelled when the screen leaves
        // composition.
        generationJob = scope.launch {
            try {
                viewModel.sendMessage(
                    prompt,
                    pendingAttachment,
                    provider,
                    selectedProviderPreset,
                    settings,
                    memoryEnabled,
                    deepThinkingEnabled
                )
                // While the voice sheet is open, the stored reply is handed to it.
                if (showVoiceMode) {
                    viewModel.messages.value.lastOrNull()?.takeIf { it.sender == "assistant" }
                        ?.let { voiceReply = VoiceReply(it.timestamp, it.content) }
                }
                // Status is reset here and on failure but not on cancellation; it is shown only
                // while isGenerating, which the canceller clears.
                requestStatus = "Ready"
            } catch (e: CancellationException) {
                // Rethrowing keeps cancellation out of the error snackbar and lets the coroutine
                // finish as cancelled.
                throw e
            } catch (e: Exception) {
                requestStatus = "Ready"
                // showSnackbar suspends until the snackbar is dismissed, so the send button is
                // re-enabled before it rather than in the finally block.
                if (responseEpoch == epoch) {
                    isGenerating = false
                    generationJob = null
                    sendAttempts.set(false)
                }
                snackbarHostState.showSnackbar(e.message ?: "Unable to get a reply.")
            } finally {
                // A newer request or a session switch owns the state once the epoch has moved on.
                if (responseEpoch == epoch) {
                    isGenerating = false
                    generationJob = null
                    sendAttempts.set(false)
                }
            }
        }
    }

    // Using only the status bars as content insets leaves the navigation bar and the keyboard to
    // the bottom bar's own padding.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            var isMenuOpen by remember { mutableStateOf(false) }
            val clipboardManager = LocalClipboardManager.current
            TopAppBar(
                title = {
                    Column {
                        Text(
                            text = "ZO CHAT",
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.primary,
                            letterSpacing = 1.5.sp,
                            fontWeight = FontWeight.Black
                        )
                        // Falls back to New chat when no listed session matches the active id.
                        Text(
                            text = activeSession?.title ?: "New chat",
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                },
                actions = {
                    Box(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .heightIn(min = 48.dp)
                            .clip(RoundedCornerShape(7.dp))
                            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                            .clickable { isModelPickerOpen = true }
                            .semantics(mergeDescendants = true) {
                                // The merged semantics node gives the whole clickable chip one
                                // description naming the current provider.
                                contentDescription = "Current chat provider ${selectedProviderPreset.name}"
                            }
                            .padding(horizontal = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = selectedProviderPreset.name.uppercase(),
                            style = MaterialTheme.typography.labelSmall,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            color = MaterialTheme.colorScheme.primary,
                            fontWeight = FontWeight.Black
                        )
                    }
                    Box {
                        IconButton(onClick = { isMenuOpen = true }) {
                            Icon(Icons.Default.MoreVert, contentDescription = "More options")
                        }
                        // Each action item closes the menu before acting, except the two toggles,
                        // which leave it open so the updated label is visible.
                        DropdownMenu(expanded = isMenuOpen, onDismissRequest = { isMenuOpen = false }) {
                            // Rename and delete need a session that exists in the list.
                            DropdownMenuItem(
                                text = { Text("Rename chat") },
                                enabled = activeSession != null,
                                onClick = {
                                    isMenuOpen = false
                                    showRenameDialog = true
                                }
                            )
                            DropdownMenuItem(
                                text = { Text("Delete chat") },
                                enabled = activeSession != null,
                                onClick = {
                                    isMenuOpen = false
                                    deleteTarget = activeSession
                                }
                            )
                            // Copies the joined text of all messages in the open chat.
                            DropdownMenuItem(
                                text = { Text("Copy conversation") },
                                enabled = latestContent.isNotEmpty(),
                                onClick = {
                                    isMenuOpen = false
                                    clipboardManager.setText(AnnotatedString(latestContent))
                                }
                            )
                            // Each toggle writes to preferences immediately with apply, which
                            // saves to disk in the background.
                            DropdownMenuItem(
                                text = { Text(if (memoryEnabled) "Memory: On" else "Memory: Off") },
                                onClick = {
                                    memoryEnabled = !memoryEnabled
                                    prefs.edit().putBoolean("memory_enabled", memoryEnabled).apply()
                                }
                            )
                            DropdownMenuItem(
                                text = { Text(if (deepThinkingEnabled) "Deep thinking: On" else "Deep thinking: Off") },
                                onClick = {
                                    deepThinkingEnabled = !deepThinkingEnabled
                                    prefs.edit().putBoolean("deep_thinking_enabled", deepThinkingEnabled).apply()
                                }
                            )
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                }
            )
        },
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .imePadding()
                    .padding(horizontal = 8.dp, vertical = 6.dp)
            ) {
                // Tapping the chip seeds the rename draft with the current name before opening the
                // dialog.
                attachment?.let { current ->
                    AssistChip(
                        onClick = {
                            attachmentNameDraft = current.fileName
                            showRenameAttachmentDialog = true
                        },
                        label = { Text(current.fileName, maxLines = 1, overflow = TextOverflow.Ellipsis) }
                    )
                }
                // The status line appears only while a send is in progress.
                if (isGenerating) {
                    Text(
                        text = requestStatus,
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Attaching is disabled while a file is being read, so the menu cannot start a
                    // second read.
                    IconButton(onClick = { showAttachMenu = true }, enabled = !isProcessingFile) {
                        Icon(Icons.Default.Add, contentDescription = "Attach")
                    }
                    OutlinedTextField(
                        value = composerText,
                        onValueChange = { composerText = it },
                        modifier = Modifier.weight(1f),
                        placeholder = { Text("Message") },
                        maxLines = 5
                    )
                    TextButton(onClick = {
                        voiceError = null
                        showVoiceMode = true
                    }) { Text("Voice") }
                    // Send is disabled during generation and file reads; sendMessage checks the
                    // same conditions again because the voice sheet calls it without this button.
                    IconButton(
                        onClick = { sendMessage(composerText) },
                        enabled = !isGenerating && !isProcessingFile
                    ) {
                        Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Send")
                    }
                }
            }
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets.statusBars
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
                        // The list fills the padded box, and the scroll-to-bottom button is drawn
                        // over it at the bottom end.
                        LazyColumn(
                            state = listState,
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(vertical = 8.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            // With no messages the list holds a single centered placeholder item
                            // instead of message rows.
                            if (messages.isEmpty()) {
                                item {
                                    Box(
                                        modifier = Modifier.fillMaxSize(),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Column(
                                            modifier = Modifier.widthIn(max = 340.dp).padding(24.dp),
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            Surface(
                                                shape = RoundedCornerShape(7.dp),
                                                color = colorScheme.primary.copy(alpha = 0.09f)
                                            ) {
                                                Text(
                                                    text = "READY",
                                                    style = MaterialTheme.typography.labelSmall,
                                                    color = colorScheme.primary,
                                                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                                                    fontWeight = FontWeight.Black
                                                )
                                            }
                                            Spacer(modifier = Modifier.height(12.dp))
                                            Text(
                                                text = "START CHATTING",
                                                style = MaterialTheme.typography.headlineSmall,
                                                color = MaterialTheme.colorScheme.onSurface,
                                                fontWeight = FontWeight.Black,
                                                maxLines = 2,
                                                overflow = TextOverflow.Ellipsis,
                                                textAlign = TextAlign.Center
                                            )
                                            Text(
                                                text = "Type normally or attach photos, PDFs, or documents.",
                                                style = MaterialTheme.typography.bodyMedium,
                                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                                maxLines = 2,
                                                overflow = TextOverflow.Ellipsis,
                                                textAlign = TextAlign.Center
                                            )
                                        }
                                    }
                                }
                            } else {
                                // Keying rows by message id keeps item state and the scroll
                                // position tied to messages as the list changes.
                                items(
                                    items = messages,
                                    key = { it.id }
                                ) { message ->
                                    Surface(
                                        shape = RoundedCornerShape(12.dp),
                                        color = colorScheme.surfaceContainerHigh,
                                        modifier = Modifier.padding(horizontal = 12.dp)
                                    ) {
                                        Text(
                                            text = message.content,
                                            style = MaterialTheme.typography.bodyMedium,
                                            color = colorScheme.onSurface,
                                            modifier = Modifier.padding(12.dp)
                                        )
                                    }
                                }
                            }
                        }
            // Shown only when there is more content below and at least one message to scroll to.
            if (showScrollToBottom && messages.isNotEmpty()) {
                // Turning following on before the animation means the auto-scroll effect keeps the
                // list at the end once it gets there.
                SmallFloatingActionButton(
                    onClick = {
                        isFollowingBottom = true
                        scope.launch { listState.animateScrollToItem(messages.size - 1) }
                    },
                    modifier = Modifier.align(Alignment.BottomEnd).padding(12.dp)
                ) {
                    Icon(Icons.Default.KeyboardArrowDown, contentDescription = "Scroll to bottom")
                }
            }
        }
    }
    if (showRenameAttachmentDialog) {
        AlertDialog(
            onDismissRequest = { showRenameAttachmentDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    val name = attachmentNameDraft.trim()
                    if (name.isNotEmpty()) {
                        // copy changes only the name and keeps the rest of the attachment; a blank
                        // draft leaves the name as it was but still closes the dialog.
                        attachment = attachment?.copy(fileName = name)
                    }
                    showRenameAttachmentDialog = false
                }) { Text("Save") }
            },
            dismissButton = {
                TextButton(onClick = { showRenameAttachmentDialog = false }) { Text("Cancel") }
            },
            title = { Text("Rename attachment") },
            text = {
                OutlinedTextField(
                    value = attachmentNameDraft,
                    onValueChange = { attachmentNameDraft = it },
                    singleLine = true
                )
            }
        )
    }
    if (showVoiceMode) {
        // Voice input goes through the same sendMessage path, so it is subject to the same send
        // guard, and isGenerating is shown as the sheet's processing state.
        VoiceConversationSheet(
            reply = voiceReply,
            isProcessing = isGenerating,
            language = settings.defaultAiLanguage,
            errorMessage = voiceError,
            onSend = { text ->
                voiceReply = null
                voiceError = null
                isVoiceListening = false
                voicePressStartMs = System.currentTimeMillis()
                sendMessage(text)
            },
            onDismiss = {
                showVoiceMode = false
                isVoiceListening = false
                voiceReply = null
            }
        )
    }
    if (isModelPickerOpen) {
        // The picker reports an id that becomes the selected provider; commit writes it
        // synchronously before the confirmation snackbar is launched.
        ModelPickerBottomSheet(
            providerId = selectedProviderPreset.id,
            onSelect = { model ->
                selectedProviderId = model
                isModelPickerOpen = false
                prefs.edit().putString("selected_provider_id", model).commit()
                scope.launch {
                    // The preset is looked up again by id because selectedProviderPreset is not
                    // recomputed until the next composition.
                    snackbarHostState.showSnackbar("${ProviderRegistry.getPreset(model).name} active")
                }
            },
            onDismiss = { isModelPickerOpen = false }
        )
    }
    // The null check lets the dialog use activeSession directly through a smart cast.
    if (showRenameDialog && activeSession != null) {
        RenameChatDialog(
            currentTitle = activeSession.title,
            onConfirm = { newTitle ->
                if (newTitle.isNotBlank()) {
                    // Blank titles close the dialog without renaming; otherwise the trimmed title
                    // is saved and the caller is told the session list changed.
                    viewModel.renameSession(activeSession, newTitle.trim())
                    onSessionsChanged()
                }
                showRenameDialog = false
            },
            onDismiss = { showRenameDialog = false }
        )
    }
    // Blank or missing titles are shown as this chat in the confirmation text.
    deleteTarget?.let { target ->
        DeleteConfirmationDialog(
            chatTitle = target.title?.takeUnless { it.isBlank() } ?: "this chat",
            onConfirm = {
                viewModel.deleteSession(target)
                deleteTarget = null
                onSessionsChanged()
            },
            onDismiss = { deleteTarget = null }
        )
    }
    // Each option closes the menu right after launching its picker.
    if (showAttachMenu) {
        AttachmentMenu(
            onCamera = {
                val uri = FileAttachmentManager.createCameraCaptureUri(context)
                pendingCameraUri = uri
                capturedPhotoUri = null
                if (uri != null) {
                    cameraCaptureLauncher.launch(uri)
                } else {
                    scope.launch {
                        snackbarHostState.showSnackbar("No camera app is available.")
                    }
                }
                showAttachMenu = false
            },
            onGallery = {
                galleryFileAttachmentLauncher.launch("image/*")
                showAttachMenu = false
            },
            onFile = {
                fileAttachmentLauncher.launch(arrayOf("*/*"))
                showAttachMenu = false
            },
            onDismiss = { showAttachMenu = false }
        )
    }
}
