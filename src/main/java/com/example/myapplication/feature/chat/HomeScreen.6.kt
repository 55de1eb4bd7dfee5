/*
 * Builds the main chat screen from the chat view model's state flows, with a top bar, a composer
 * at the bottom and the message list in between, followed by the dialogs and sheets it can open.
 * Each flow is collected into Compose state, so any emission recomposes the screen. Local
 * remembered flags and nullable chat holders decide which dialog is showing, and their callbacks
 * feed user actions back to the view model. The whole tree, dialogs included, sits inside a
 * provider that forces right-to-left layout.
 */
package com.example.myapplication.feature.chat

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.myapplication.data.StarterChip
import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.MessageStatus
import com.example.myapplication.feature.avatar.AvatarMood
import com.example.myapplication.feature.avatar.Avatars
import com.example.myapplication.feature.avatar.LiveAvatar
import com.example.myapplication.feature.avatar.currentSentence
import com.example.myapplication.feature.lock.BiometricGate

@Composable
fun HomeScreen(
    viewModel: ChatViewModel,
    onOpenDrawer: () -> Unit,
    onOpenProfile: () -> Unit,
    onNewChat: () -> Unit,
    onLabSurface: (Surface) -> Unit = {},
    onSearch: () -> Unit,
    startDestination: String?,
    onDeleteChat: () -> Unit,
    onExportChat: () -> Unit = {},
    onToggleLock: () -> Unit = {},
    onToggleFavorite: () -> Unit = {},
    onOpenModels: () -> Unit = {},
    onSwitchModel: (String) -> Unit,
) {
    // Each flow is collected only while the lifecycle is at least started, and every new value
    // recomposes the screen.
    val messages by viewModel.messages.collectAsStateWithLifecycle()
    val streaming by viewModel.streaming.collectAsStateWithLifecycle()
    val listening by viewModel.listening.collectAsStateWithLifecycle()
    val attachments by viewModel.attachments.collectAsStateWithLifecycle()
    val imageMode by viewModel.imageMode.collectAsStateWithLifecycle()
    val autoReply by viewModel.autoReply.collectAsStateWithLifecycle()
    val conversation by viewModel.conversation.collectAsStateWithLifecycle()
    val awaiting by viewModel.awaiting.collectAsStateWithLifecycle()
    val chat by viewModel.chat.collectAsStateWithLifecycle()
    val chatId by viewModel.chatId.collectAsStateWithLifecycle()
    val userName by viewModel.userName.collectAsStateWithLifecycle()
    val activeModel by viewModel.activeModel.collectAsStateWithLifecycle()
    val libraryModels by viewModel.models.collectAsStateWithLifecycle()
    val scrollTarget by viewModel.scrollTarget.collectAsStateWithLifecycle()
    val webAugment by viewModel.webAugment.collectAsStateWithLifecycle()
    val localFast by viewModel.localFast.collectAsStateWithLifecycle()
    val composerFocus = remember { MutableInteractionSource() }
    // The drawer starts open when the screen is entered with "drawer".
    var drawerOpen by remember { mutableStateOf(startDestination == "drawer") }
    var draft by remember { mutableStateOf("") }
    var avatarOpen by remember { mutableStateOf(false) }
    var model2Open by remember { mutableStateOf(false) }
    // A non-null chat in one of these holders means the matching dialog is showing for that chat,
    // and null hides it.
    var options by remember { mutableStateOf<Chat?>(null) }
    var renaming by remember { mutableStateOf<Chat?>(null) }
    var deleting by remember { mutableStateOf<Chat?>(null) }
    var locking by remember { mutableStateOf<Chat?>(null) }
    var searchOpen by remember { mutableStateOf(false) }
    var editingImage by remember { mutableStateOf<String?>(null) }
    // Id of the message being edited; sending resends the chat from there.
    var editingId by remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current
    // This is null when the context is not a FragmentActivity, and every biometric path below then
    // falls back to a toast.
    val activity = LocalContext.current as? FragmentActivity
    val lastMessage = messages.lastOrNull()
    // Cases are checked in order: a streaming reply with blank text gives THINKING, one with text
    // gives SPEAKING, otherwise a non-blank draft gives LISTENING, else IDLE.
    val mood = when {
        lastMessage?.status == MessageStatus.STREAMING && lastMessage.text.isBlank() -> AvatarMood.THINKING
        lastMessage?.status == MessageStatus.STREAMING -> AvatarMood.SPEAKING
        draft.isNotBlank() -> AvatarMood.LISTENING
        else -> AvatarMood.IDLE
    }
    // The avatar subtitle is filled only while the last message is still streaming, and is empty
    // otherwise.
    val currentSentence = if (lastMessage?.status == MessageStatus.STREAMING) {
        currentSentence(lastMessage.text)
    } else {
        ""
    }

    // Opens a chat and closes the drawer; a locked chat other than the current one
    // needs the device's biometric prompt first.
    fun open(chat: Chat, sendAfter: String? = null) {
        // This is declared locally so that the direct path and the biometric success callback
        // share the same open-and-close-drawer steps.
        fun openIt() {
            viewModel.openChat(chat.id, sendAfter)
            drawerOpen = false
        }
        when {
            // An unlocked chat, or the chat already open, needs no prompt.
            !chat.locked || chat.id == chatId -> openIt()
            // If authentication fails, onResult gets false and nothing happens, so the drawer
            // stays open.
            activity != null && BiometricGate.canAuthenticate(activity) -> BiometricGate.prompt(
                activity = activity,
                title = "Open “${chat.title}”",
                onResult = { ok -> if (ok) openIt() },
            )
            else -> Toast.makeText(
                context,
                "Set a screen lock on this phone to open locked chats",
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    // Locking and unlocking both need a successful biometric prompt, and without a usable prompt
    // only a toast is shown.
    fun toggleLock(chat: Chat) {
        if (activity != null && BiometricGate.canAuthenticate(activity)) {
            BiometricGate.prompt(
                activity = activity,
                title = (if (chat.locked) "Unlock “${chat.title}”" else "Lock “${chat.title}”"),
                onResult = { ok ->
                    if (ok) {
                        // The chat value was captured before the prompt, so the new state is the
                        // opposite of it; if chat.locked was true it becomes false and the toast
                        // reads "Chat unlocked".
                        viewModel.setLocked(chat.id, !chat.locked)
                        Toast.makeText(
                            context,
                            if (chat.locked) "Chat unlocked" else "Chat locked",
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                },
            )
        } else {
            Toast.makeText(context, "Set a screen lock on this phone first", Toast.LENGTH_LONG).show()
        }
    }

    // The list state is shared with ChatScreen so that this composable can drive scrolling from
    // outside it.
    val list = androidx.compose.foundation.lazy.rememberLazyListState()
    // Auto-scroll to the newest message (item 0 of the reversed list) on new content.
    LaunchedEffect(messages.size, streaming) {
        // The effect restarts whenever the message count or the streaming flag changes, and it
        // scrolls only when list.canScrollBackward is false; otherwise the current position is
        // kept.
        if (!list.canScrollBackward) list.animateScrollToItem(0)
    }

    fun performSend() {
        // The id is copied to a local so it can be checked for null once; with an edit pending,
        // the draft replaces that message through resendFrom, and otherwise it goes out as a new
        // send.
        val target = editingId
        if (target != null) viewModel.resendFrom(target, draft) else viewModel.send(draft)
        // Clearing both the draft and editingId afterwards ends edit mode, so the next send is a
        // plain one.
        draft = ""
        editingId = null
    }

    // Everything inside, including the dialogs after the Scaffold, is laid out right to left.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        Scaffold(
            containerColor = androidx.compose.ui.graphics.Color.Transparent,
            topBar = {
                ChatTopBar(
                    chatTitle = chat?.title ?: "Lumina inference",
                    onOpenDrawer = onOpenDrawer,
                    // Against the local engine the model changes inside Lab, not from the
                    // chat picker.
                    onOpenModel = if (localFast) { { onLabSurface(Surface.INFERENCE) } } else { { model2Open = true } },
                    onOpenProfile = onOpenProfile,
                    currentModel = when {
                        // The label is picked in order: local mode, then no model, then a cloud
                        // model, then the model's name, then its id when it differs from params,
                        // then params.
                        localFast -> "Local inference"
                        activeModel == null -> "No model downloaded"
                        activeModel!!.cloud -> "Remote vision model"
                        activeModel!!.name.isNotBlank() -> activeModel!!.name
                        // This case is reached only when the name is blank; for a blank name, id
                        // "x" and params "7B", the label is "x".
                        activeModel!!.id != activeModel!!.params -> activeModel!!.id
                        // Don't repeat the size when the name already names the model.
                        activeModel!!.params.isNotBlank() && activeModel!!.params !in activeModel!!.name -> activeModel!!.params
                        else -> ""
                    },
                    modifier = Modifier,
                    liveState = when {
                        // The live state follows the same order as the label: local wins over
                        // having an active model.
                        localFast -> "local"
                        activeModel != null -> "online"
                        else -> "offline"
                    },
                )
            },
            bottomBar = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(WindowInsets.ime),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // The ime insets padding keeps the composer above the on-screen keyboard.
                    ChatComposer(
                        draft = draft,
                        onDraftChange = { draft = it },
                        onSend = { performSend() },
                        // A prompt sent directly is joined with whatever is in the draft.
                        onSendPrompt = { prompt: String ->
                            viewModel.send(listOf(prompt, draft).filter { it.isNotBlank() }.joinToString("\n\n"))
                            draft = ""
                        },
                        onStarterChip = { chip: StarterChip ->
                            if (chip.createsImage) viewModel.setImageMode(true) else draft = chip.prompt
                        },
                        onCancelEdit = {
                            editingId = null
                            draft = ""
                            viewModel.clearAttachments()
                        },
                        onStartDictation = { viewModel.startDictation() },
                        onStopDictation = { send: Boolean -> viewModel.stopDictation(send) },
                        onCancelDictation = { viewModel.cancelDictation() },
                        onStop = { viewModel.stop() },
                        onPickPhotos = viewModel::addPhotos,
                        onSetImageMode = viewModel::setImageMode,
                        attachments = attachments,
                        onRemoveAttachment = viewModel::removeAttachment,
                        onSetAspect = viewModel::setAspect,
                        fileMode = viewModel.fileMode.collectAsStateWithLifecycle().value,
                        onSetFileMode = viewModel::setFileMode,
                        voiceState = listening,
                        streaming = streaming,
                        status = awaiting ?: if (listening.isNotEmpty()) "Listening…" else null,
                        placeholder = "Discuss anything",
                        modifier = Modifier.fillMaxWidth(),
                        interactionSource = composerFocus,
                        speakerOn = autoReply,
                        onToggleSpeaker = viewModel::toggleAutoReply,
                        conversationMode = conversation,
                        imageMode = imageMode,
                        libraryModels = libraryModels,
                        activeModelId = activeModel?.id ?: "",
                        onSwitchModel = onSwitchModel,
                        disabledReason = "The model is still decoding — it sends after this reply finishes. You can tap Reply in your own bubble to interrupt.".takeIf { awaiting != null },
                        micMode = "Tap once for a single question, two taps to keep talking back-to-back.",
                        limitReached = false,
                        messageSize = null,
                        autoGrow = true,
                        safeMode = true,
                        spellCheck = true,
                        webAugment = webAugment,
                        localFast = localFast,
                        editingId = editingId,
                        replyToId = null,
                        scrollToBottom = null,
                        onUseWebSearch = viewModel::toggleWebAugment,
                        contentPadding = 16.dp,
                    )
                }
            },
        ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) { ChatScreen(
                listState = list,
                messages = messages,
                streaming = streaming,
                endContent = {
                    // One avatar for the whole conversation; its mood follows the
                    // streaming reply and the draft.
                    if (Avatars.inChat && messages.isNotEmpty()) {
                        // The avatar is shown only when avatars are enabled for chat and at least
                        // one message exists; tapping it opens the avatar sheet.
                        LiveAvatar(
                            mood = mood,
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .size(Avatars.size.header)
                                .clip(CircleShape)
                                .clickable { avatarOpen = true },
                            subtitle = currentSentence,
                            header = true,
                        )
                    }
                },
                scrollTarget = scrollTarget,
                onScrollTargetConsumed = { viewModel.consumeScrollTarget() },
                onAvatarClick = { avatarOpen = true },
                markdown = !localFast,
                userName = userName,
                replyingTo = null,
                mentioned = null,
                incomplete = false,
                hasOlderMessages = viewModel.hasOlderMessages.collectAsStateWithLifecycle().value,
            )
        }
    }

    if (model2Open) {
        val active = activeModel
        ModelPicker(
            selectedId = active?.id.orEmpty(),
            current = active,
            onSelect = onSwitchModel,
            onManage = onOpenProfile,
            onDismiss = { model2Open = false },
            models = libraryModels,
        )
    }

    // Choosing delete or lock moves the chat into the deleting or locking holder and clears
    // options, so only the next dialog shows.
    options?.let { c ->
        ChatOptions(
            chat = c,
            model = activeModel,
            onDeleteRequest = { deleting = c; options = null },
            onLockRequest = { locking = c; options = null },
        ) { options = null }
    }

    renaming?.let { c ->
        RenameChatDialog(
            initialTitle = c.title,
            onConfirm = { title ->
                viewModel.rename(c.id, title)
                renaming = null
            },
            onDismiss = { renaming = null },
        )
    }

    // The lock dialog gets the chat held in locking, and dismissing it clears that holder.
    if (locking != null) ChatLockDialog(
        chat = locking!!,
        onDismiss = { locking = null },
    )

    // Deleting happens only on confirm, and dismissing leaves the chat untouched.
    deleting?.let { c ->
        ConfirmDialog(
            title = "Delete this chat?",
            message = "\u201c${c.title}\u201d will be removed from this device.",
            confirm = "Delete",
            destructive = true,
            onDismiss = { deleting = null },
            onConfirm = {
                viewModel.deleteChat(c.id)
                deleting = null
            },
        )
    }

    if (searchOpen) {
        // Both search actions close the sheet first; editing an image opens the image sheet, and
        // jumping sets the view model's scroll target.
        ChatSearchSheet(
            messages = messages,
            onDismiss = { searchOpen = false },
            onEditImage = { picture ->
                searchOpen = false
                editingImage = picture
            },
            onJumpTo = { message: Message ->
                searchOpen = false
                viewModel.scrollTo(message.id)
            },
        )
    }

    editingImage?.let { picture ->
        ImageEditSheet(
            picture = picture,
            onDismiss = { editingImage = null },
            onConfirm = { edited: String, prompt: String? ->
                editingImage = null
                viewModel.editImage(edited)
                if (prompt != null) viewModel.send(prompt) else draft = ""
            },
        )
    }

    if (avatarOpen) {
        // Dismissing the sheet only clears the flag; the avatar in the list stays where it is.
        AvatarSheet(onDismiss = { avatarOpen = false })
    }
    }
}
