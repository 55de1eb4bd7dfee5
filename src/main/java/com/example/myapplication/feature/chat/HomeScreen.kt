/*
 * Builds the home chat screen by collecting the chat view model's state flows into Compose state
 * and holding the rest of the UI state locally: the drawer, menus, find, draft, edit and which
 * chat a sheet or dialog targets. Both kinds of state are handed down through a push drawer to
 * ChatDrawer and HomeContent, which report changes back through setter lambdas. Effects keyed on
 * the chat id, pending draft, dictated text and dictation errors copy one-shot view model values
 * into local state and then call the matching consume method. Dialogs and sheets are composed
 * after the drawer, each shown while its flag or nullable target is set and closed by clearing it.
 */

package com.example.myapplication.feature.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.tr
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.Gem
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.ToolAction
import com.example.myapplication.data.repo.ContextBuilder
import com.example.myapplication.feature.avatar.AvatarSettingsSheet
import com.example.myapplication.feature.live.LiveBackdrop
import com.example.myapplication.feature.lock.BiometricGate
import com.example.myapplication.feature.projects.MoveToProjectSheet
import com.example.myapplication.feature.shell.DrawerContent
import com.example.myapplication.feature.shell.DrawerViewModel
import com.example.myapplication.feature.shell.PushDrawer
import com.example.myapplication.ui.screens.settings.SupportEmailHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The home chat screen: the push drawer, the chat itself and the sheets and
 * dialogs opened over it.
 */
@Composable
fun HomeScreen(
    vm: ChatViewModel,
    onLive: () -> Unit, onGems: () -> Unit, onSettings: () -> Unit,
    onOpenUrl: (String) -> Unit,
    onProfile: () -> Unit = {},
    initialFind: String? = null,
    onNewChat: () -> Unit = {},
    onOpenProjects: () -> Unit = {},
    onOpenFiles: () -> Unit = {},
    onOpenPlan: () -> Unit = {},
    onOpenDictation: () -> Unit = {},
    onOpenSide: (String) -> Unit = {},
) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // May be null; the lock action built in actionsFor then does nothing, and ChatDrawer receives
    // the same nullable value.
    val activity = BiometricGate.activity()

    // Scoped through Hilt to the navigation entry and passed only to ChatDrawer.
    val drawerModel: DrawerViewModel = hiltViewModel()
    val messages by vm.messages.collectAsState()
    val chat     by vm.chat.collectAsState()
    val gem      by vm.gem.collectAsState()
    val busy     by vm.busy.collectAsState()
    val settings by vm.settings.collectAsState()
    val attachments by vm.attachments.collectAsState()
    val imageMode  by vm.imageMode.collectAsState()
    val fileMode   by vm.fileMode.collectAsState()
    val pendingDraft by vm.pendingDraft.collectAsState()
    val shareMode  by vm.shareMode.collectAsState()
    val dictation  by vm.dictation.collectAsState()
    val plan by vm.plan.collectAsState()
    val dictationAmps by vm.dictationLevels.collectAsState()
    val dictated by vm.dictated.collectAsState()
    val dictationError by vm.dictationError.collectAsState()
    val aspect by vm.aspect.collectAsState()
    val chatId by vm.chatId.collectAsState()
    val scrollTarget by vm.scrollTarget.collectAsState()
    // The drawer starts open when a find query was passed in, and rememberSaveable keeps its open
    // state across activity recreation.
    var drawerOpen by androidx.compose.runtime.saveable.rememberSaveable { mutableStateOf(initialFind != null) }
    var modelMenu by androidx.compose.runtime.saveable.rememberSaveable { mutableStateOf(false) }
    // The composer text is written from several places: the pending draft, dictation, the reuse
    // and edit callbacks, and the image editor, which clears it.
    val draftState = androidx.compose.runtime.saveable.rememberSaveable { mutableStateOf("") }
    var draft by draftState
    var avatarSettings by remember { mutableStateOf(false) }
    val userName = ContextBuilder.userName()
    // A non-null target shows its sheet or dialog at the end of this function. Plain remember
    // means these reset when the activity is recreated, unlike the saveable flags.
    var sheetFor by remember { mutableStateOf<Chat?>(null) }
    var renaming by remember { mutableStateOf<Chat?>(null) }
    var deleting by remember { mutableStateOf<Chat?>(null) }
    var moving by remember { mutableStateOf<Chat?>(null) } // chat being filed into a project
    var showFiles by androidx.compose.runtime.saveable.rememberSaveable { mutableStateOf(false) }
    var viewing by androidx.compose.runtime.saveable.rememberSaveable { mutableStateOf<String?>(null) } // attachment url being previewed
    var finding by androidx.compose.runtime.saveable.rememberSaveable { mutableStateOf(false) }
    // The search box's query, saved with the rest of the find state.
    var findQuery by androidx.compose.runtime.saveable.rememberSaveable { mutableStateOf("") }
    // Passed down as the state object itself, so HomeContent reads and writes the int directly
    // rather than through a setter lambda.
    val dictationMenu = remember { mutableIntStateOf(0) }
    // The single message whose edit box is open, shared across the thread.
    val editingIdState = androidx.compose.runtime.saveable.rememberSaveable { mutableStateOf<String?>(null) }
    var editingId by editingIdState

    // The actions offered for a chat in its sheet and menus.
    // The top-bar menu (fromMenu) renames through the dialog and offers find; the drawer's sheet
    // asks the AI for a title. Feedback by mail is offered on the paid plans only.
    fun actionsFor(c: Chat, fromMenu: Boolean): ChatActions = ChatActions(
        onShare = { scope.launch { shareChatTranscript(ctx, vm, c) } },
        onPin = { togglePinned(vm, c) },
        onRename = if (fromMenu) { { renaming = c } } else { { autoRenameChat(scope, ctx, vm, c) } },
        onLock = { activity?.let { a -> toggleLockFor(c, a, ctx, vm) } },
        onArchive = { toggleArchived(vm, c, ctx) },
        onDelete = { deleting = c },
        onFind = if (fromMenu) { { finding = true } } else null,
        onFiles = { showFiles = true },
        onFeedback = if (plan == "PRO" || plan == "ULTRA") { { sendChatFeedback(ctx, c) } } else null,
        onProject = { moving = c },
    )

    // The header search filters messages live, as the query is typed.
    val matches = remember(messages, findQuery) {
        // With these keys, findMatches runs again only when the message list or the query changes,
        // not on every recomposition.
        findMatches(messages, findQuery)
    }

    // Find and edit state clear whenever another chat opens.
    androidx.compose.runtime.LaunchedEffect(chatId) {
        // Runs on first composition and whenever chatId changes, so a query or edit id left from
        // one chat never applies to the next chat's messages.
        finding = false
        findQuery = ""
        editingId = null
    }

    // Handle a prefilled prompt (sent from another screen): it lands in the
    // composer as an editable draft.
    androidx.compose.runtime.LaunchedEffect(pendingDraft) {
        // The incoming text replaces whatever was typed. A null value does nothing, and
        // consumeDraft is called only after the copy.
        pendingDraft?.let { draft = it; vm.consumeDraft() }
    }

    // Dictated text joins the draft; when flagged to send, it goes out at once.
    androidx.compose.runtime.LaunchedEffect(dictated) {
        // The dictated value destructures into the text and a send flag, and it is consumed before
        // use so the same result is not applied twice.
        dictated?.let { (text, send) ->
            vm.consumeDictated()
            // The typed draft's trailing spaces are trimmed and one space is added before the
            // dictated text. A draft of "Hello  " with "world" gives "Hello world"; a blank draft
            // gives just "world".
            val out = if (draft.isBlank()) text else "${draft.trimEnd()} $text"
            // When flagged to send, the joined text goes straight to vm.send and the composer
            // empties. Otherwise the text stays in the composer for editing.
            if (send) {
                vm.send(out)
                draft = ""
            } else {
                draft = out
            }
        }
    }
    androidx.compose.runtime.LaunchedEffect(dictationError) {
        dictationError?.let {
            // The error value goes through brand.tr before it is shown. It is consumed afterwards
            // so each error toasts once.
            android.widget.Toast.makeText(ctx,
                com.example.myapplication.brand.tr(it),
                android.widget.Toast.LENGTH_SHORT).show()
            vm.consumeDictationError()
        }
    }

    // Hide the keyboard and drop focus whenever a menu, sheet or viewer
    // opens over the chat.
    val focusManager = androidx.compose.ui.platform.LocalFocusManager.current
    val keyboard = androidx.compose.ui.platform.LocalSoftwareKeyboardController.current
    androidx.compose.runtime.LaunchedEffect(
        modelMenu, sheetFor, showFiles, viewing, moving) {
        // The effect restarts on any key change but only acts while something is open, so closing
        // a menu or sheet leaves focus alone. The rename and delete dialogs are not among the
        // keys.
        if (modelMenu || sheetFor != null || showFiles ||
            viewing != null || moving != null) {
            focusManager.clearFocus()
            keyboard?.hide()
        }
    }

    val readingAloud by vm.readingAloud.collectAsState()
    // Shown while the view model's proNeeded flag is true. Every button and the outside tap call
    // dismissPro, and "See plans" also calls onOpenDictation.
    if (vm.proNeeded.collectAsState().value) {
        AlertDialog(
            onDismissRequest = { closeProPrompt(vm) },
            confirmButton = {
                TextButton(onClick = { upgradeFromProPrompt(vm, onOpenDictation) }, content = ComposableSingletonsHomeScreen.readAloudSeePlansLabel)
            },
            dismissButton = {
                TextButton(onClick = { closeProPrompt(vm) }, content = ComposableSingletonsHomeScreen.readAloudNotNowLabel)
            },
            title = ComposableSingletonsHomeScreen.readAloudTitle,
            text = ComposableSingletonsHomeScreen.readAloudText,
        )
    }

    // The out-of-credits dialog.
    // Driven by the shared CreditsNudge object rather than the view model, so clearing its flag
    // is what hides it.
    if (CreditsNudge.out.collectAsState().value) {
        AlertDialog(
            onDismissRequest = { dismissCreditsOut() },
            confirmButton = {
                TextButton(onClick = { upgradeFromCreditsOut(onOpenDictation) }, content = ComposableSingletonsHomeScreen.creditsOutSeePlansLabel)
            },
            dismissButton = ComposableSingletonsHomeScreen.creditsOutDismissButton,
            title = ComposableSingletonsHomeScreen.creditsOutTitle,
            text = ComposableSingletonsHomeScreen.creditsOutText,
        )
    }

    // The running-low nudge, showing how much of the credits is used.
    val low = CreditsNudge.low.collectAsState().value
    // A non-null value is the number of credits left. Null hides the dialog.
    low?.let { left ->
        AlertDialog(
            onDismissRequest = { dismissCreditsLow() },
            confirmButton = { CreditsLowButton(onOpenDictation) },
            dismissButton = { TextButton(onClick = { dismissCreditsLow() }, content = ComposableSingletonsHomeScreen.creditsLowNotNowLabel) },
            title = ComposableSingletonsHomeScreen.creditsLowTitle,
            text = { CreditsLeftText(left) },
        )
    }

    // Side-chat thread sheet.
    val sideOpenState = vm.sideOpen.collectAsState().value
    val side = vm.side.collectAsState().value
    val sideBusy = vm.sideBusy.collectAsState().value
    // The side sheet is shown while sideOpen is true. Sending goes to sendSide, and dismissing
    // calls closeSide.
    if (sideOpenState) {
        SideChatSheet(side, sideBusy, { text -> askSideQuestion(vm, text) }) { closeSidePanel(vm) }
    }

    val currentChatId by vm.chatId.collectAsState()
    // The arguments are positional, so their order must match MessageCallbacks' parameters. The
    // object is rebuilt only when vm, readingAloud or the chat id changes. The edit-save callback
    // closes the edit box and empties the composer before saving. The last argument is null while
    // no chat id is set.
    val callbacks = remember(vm, readingAloud, currentChatId) { MessageCallbacks(
        { m, rating -> rateMessage(vm, m, rating) },
        { regenerateMessage(vm, it) },
        onOpenUrl,
        { url -> viewing = url },
        { editImageAndClearInput(vm, draftState, it) },
        { branchFromMessage(vm, ctx, it) },
        { startEditingMessage(vm, draftState, editingIdState, it) },
        { resendMessage(vm, it) },
        { deleteChatMessage(vm, it) },
        { m, format -> exportChatMessage(vm, m, format) },
        { m, fixed -> correctZomiText(vm, m, fixed) },
        { buildApkFrom(vm, it) },
        { canBuildApkFrom(vm, it) },
        { m, card -> handleToolAction(vm, m, card) },
        { readMessageAloud(vm, it) },
        readingAloud,
        { sendQuestion(vm, it) },
        { vm.sourcesFor(it) },
        if (currentChatId != null) { { vm.openSide() } } else null,
    ) }

    // The whole screen is recorded into a layer, so its snapshot can back
    // the live screen as it opens.
    val screenLayer = androidx.compose.ui.graphics.rememberGraphicsLayer()
    val layerScope = androidx.compose.runtime.rememberCoroutineScope()
    // Remembered so HomeContent gets a stable lambda, which changes only when the scope, layer or
    // onLive changes.
    val openLive: () -> Unit = remember(layerScope, screenLayer, onLive) {
        {
            layerScope.launch {
                // toImageBitmap suspends, so onLive is called inside the same coroutine, only
                // after the snapshot is stored in LiveBackdrop.
                LiveBackdrop.image = screenLayer.toImageBitmap()
                onLive()
            }
            Unit
        }
    }

    // Links, e-mail addresses and phone numbers in the messages open through openLink.
    CompositionLocalProvider(LocalOpenLink provides { url: String -> openLink(ctx, url, onOpenUrl) }) {
    Box(modifier = Modifier.fillMaxSize().drawWithContent {
        // Every frame records the content into the layer and then draws that layer, so the layer
        // always holds the latest frame that openLive captures.
        screenLayer.record { this@drawWithContent.drawContent() }
        drawLayer(screenLayer)
    }) {
        // The arguments are the open flag, its setter, the drawer's content and the main chat
        // content.
        PushDrawer(
            drawerOpen,
            { drawerOpen = it },
            {
                // onChatMenu sets sheetFor, which opens ChatActionsSheet below for the chosen
                // chat.
                ChatDrawer(
                    drawerModel = drawerModel,
                    userName = userName,
                    vm = vm,
                    chatId = chatId,
                    activity = activity,
                    context = ctx,
                    onClose = { drawerOpen = false },
                    onGems = onGems,
                    onProfile = onProfile,
                    onNewChat = onNewChat,
                    onOpenProjects = onOpenProjects,
                    onOpenFiles = onOpenFiles,
                    onSettings = onSettings,
                    onOpenSide = onOpenSide,
                    onChatMenu = { sheetFor = it },
                )
            },
            {
                // chatActions is built with fromMenu true, so the header menu offers find; the
                // long-press sheet below passes false.
                HomeContent(
                    context = ctx,
                    vm = vm,
                    messages = messages,
                    chat = chat,
                    gem = gem,
                    busy = busy,
                    settings = settings,
                    attachments = attachments,
                    imageMode = imageMode,
                    fileMode = fileMode,
                    shareMode = shareMode,
                    dictation = dictation,
                    dictationLevels = dictationAmps,
                    plan = plan,
                    aspect = aspect,
                    chatId = chatId,
                    scrollTarget = scrollTarget,
                    callbacks = callbacks,
                    scope = scope,
                    initialFind = initialFind,
                    finding = finding,
                    onFinding = { finding = it },
                    findQuery = findQuery,
                    onFindQuery = { findQuery = it },
                    matches = matches,
                    draft = draft,
                    onDraft = { draft = it },
                    editingId = editingId,
                    onEditingId = { editingId = it },
                    modelMenu = modelMenu,
                    onModelMenu = { modelMenu = it },
                    dictationMenu = dictationMenu,
                    onOpenDrawer = { drawerOpen = true },
                    onAvatarSettings = { avatarSettings = true },
                    chatActions = { c -> actionsFor(c, true) },
                    onOpenUrl = onOpenUrl,
                    onLive = openLive,
                    onGems = onGems,
                    onProfile = onProfile,
                    onSettings = onSettings,
                    onOpenDictation = onOpenDictation,
                    onOpenSide = onOpenSide,
                )
            },
        )
    }
    }

    // The sheet's actions only set the targets and flags above. The dismiss lambda clears
    // sheetFor.
    sheetFor?.let { c ->
        ChatActionsSheet(c, actionsFor(c, false), { sheetFor = null })
    }
    // On confirm the chat is renamed by id and the dialog closes; on dismiss it just closes.
    renaming?.let { c -> RenameDialog(c.title, { renaming = null }, { title -> vm.rename(c.id, title); renaming = null }) }
    // MoveToProjectSheet receives onOpenPlan in addition to its dismiss lambda.
    moving?.let { c -> MoveToProjectSheet(c, { moving = null }, onOpenPlan) }
    // Deletion happens only from the dialog's confirm lambda, by chat id, and the dialog is then
    // cleared.
    deleting?.let { c -> DeleteDialog(c.title, { deleting = null }, { vm.deleteChat(c.id); deleting = null }) }

    // The uploaded-files list. Tapping a row previews it.
    if (showFiles) {
        // The callbacks are, in order: dismiss, preview, and jump to message. Preview closes the
        // list and sets viewing, which opens ImageViewer. Jumping closes the list before calling
        // vm.jumpTo.
        UploadedFilesSheet(messages, {
          showFiles = false }, { url -> showFiles = false; viewing = url }, { action -> showFiles = false; messages.firstOrNull { it.actions.contains(action) }?.let { vm.scrollTo(it.id) } })
    }
    // The edit lambda closes the viewer and empties the composer before handing the url and prompt
    // to vm.editImage.
    viewing?.let { ImageViewer(it, { viewing = null }, { url, prompt -> viewing = null; vm.editImage(url); draft = prompt.orEmpty() }) }

    // Opened from HomeContent's avatar settings callback and closed by its own dismiss.
    if (avatarSettings) AvatarSettingsSheet(onDismiss = { avatarSettings = false })
}

/*
 * Supplies the small top-level helpers that a chat home screen wires into its per-chat menu,
 * upgrade banners, message list and composer. homeScreenActionsFor bundles per-chat callbacks into
 * a ChatActions, with three of them depending on pro. Most other helpers either return a Compose
 * State's current value or pass one user action to ChatViewModel, sometimes also clearing a shared
 * flag or a MutableState. The upgrade and dismiss paths share model.proNeeded and CreditsNudge.out
 * and low, and each clears its flag before any onUpgrade call. The drawing helpers record screen
 * content into a GraphicsLayer so it can be rasterized before the live view opens.
 */
/**
 * Builds the menu actions for one chat. The tray, long-edit and feedback actions are only
 * offered when [pro] is set.
 */
private fun homeScreenActionsFor(
    showTray: MutableState<Boolean>,
    longEdit: MutableState<Boolean>,
    ctx: Context,
    scope: CoroutineScope,
    model: ChatViewModel,
    rateChat: MutableState<Chat?>,
    activity: FragmentActivity,
    confirmDeleteChat: MutableState<Chat?>,
    systemChat: MutableState<Chat?>,
    chat: Chat,
    pro: Boolean,
): ChatActions {
    // When pro is false these three are null rather than empty lambdas, so ChatActions gets null
    // in the tray, long-edit and feedback slots instead of a callback.
    val onTray: (() -> Unit)? = if (pro) { { openTray(showTray) } } else null
    val onLongEdit: (() -> Unit)? = if (pro) { { startLongEdit(longEdit) } } else null
    val onFeedback: (() -> Unit)? = if (pro) { { sendChatFeedback(ctx, chat) } } else null
    // ChatActions is built by position, so this order must match its parameters: rename, pin,
    // rate, lock, archive, delete, tray, long edit, feedback, system.
    return ChatActions(
        { autoRenameChat(scope, ctx, model, chat) },
        { togglePinned(model, chat) },
        { openRate(chat, rateChat) },
        { toggleLockFor(chat, activity, ctx, model) },
        { toggleArchived(model, chat, ctx) },
        { confirmDelete(chat, confirmDeleteChat) },
        onTray,
        onLongEdit,
        onFeedback,
        { openSystem(chat, systemChat) },
    )
}

private fun openSystem(
    chat: Chat,
    systemChat: MutableState<Chat?>,
) {
    // Only stores this chat in the shared systemChat state through setSystemChat; nothing else
    // happens here.
    setSystemChat(systemChat, chat)
}

private fun openTray(
    showTray: MutableState<Boolean>,
) {
    setShowTray(showTray, true)
}

private fun startLongEdit(
    longEdit: MutableState<Boolean>,
) {
    setLongEdit(longEdit, true)
}

private fun sendChatFeedback(
    ctx: Context,
    chat: Chat,
) {
    // The subject is fixed, and the body puts the chat title in curly quotes followed by a blank
    // line.
    SupportEmailHelper.sendSupportEmail(ctx, "Zolai GPT feedback",
                "What happened in \u201c" + chat.title + "\u201d:\n\n")
}

private fun autoRenameChat(
    scope: CoroutineScope,
    ctx: Context,
    model: ChatViewModel,
    chat: Chat,
) {
    // The title suggestion runs in a coroutine launched on scope, so the rename and the toast
    // happen only after it returns, and neither happens if the scope is cancelled first.
    scope.launch {
                    val title = RenameAI.suggestTitle(ctx, chat)
                    // Renames only when the suggestion differs. For example, a chat titled "Trip"
                    // that gets the suggestion "Trip" is not renamed and shows the "Keeping"
                    // toast.
                    if (title != chat.title) { model.rename(chat.id, title)
                        Toast.makeText(ctx, "Renamed to \"$title\"", Toast.LENGTH_SHORT).show()
                    } else Toast.makeText(ctx, "Keeping \"${chat.title}\"", Toast.LENGTH_SHORT).show() }
}

private fun togglePinned(
    model: ChatViewModel,
    chat: Chat,
) {
    // Flips the value from the chat snapshot passed in, so pinned true leads to setPinned(id,
    // false).
    model.setPinned(chat.id, !chat.pinned)
}

private fun openRate(
    chat: Chat,
    rateChat: MutableState<Chat?>,
) {
    setRateChat(rateChat, chat)
}

private fun toggleLockFor(
    chat: Chat,
    activity: FragmentActivity,
    ctx: Context,
    model: ChatViewModel,
) {
    homeScreenToggleLock(activity, ctx, model, chat)
}

private fun toggleArchived(
    model: ChatViewModel,
    chat: Chat,
    ctx: Context,
) {
    // For example, if chat.archived is false, this calls setArchived(id, true), and the toast
    // below then reads "Archived".
    model.setArchived(chat.id, !chat.archived)
                // chat still holds the state from before the change
                Toast.makeText(ctx, if (chat.archived) "Moved back to Recent" else "Archived", Toast.LENGTH_SHORT).show()
}

private fun confirmDelete(
    chat: Chat,
    confirmDeleteChat: MutableState<Chat?>,
) {
    setConfirmDeleteChat(confirmDeleteChat, chat)
}

private fun ignoreAction() {
}

/**
 * Reading value from a Compose State during composition registers a read, so the calling
 * composable recomposes when the value changes; the other read helpers below work the same way.
 */
private fun readProReason(it: State<String>): String {
    return it.value
}

private fun readProNeeded(it: State<Boolean>): Boolean {
    return it.value
}

private fun dismissProPrompt(model: ChatViewModel) {
    // This writes the same flag as closeProPrompt and upgradeFromProPrompt.
    model.proNeeded.value = false
}

@Composable
private fun ProUpgradeButton(model: ChatViewModel, onUpgrade: () -> Unit) {
    TextButton(onClick = { upgradeFromProPrompt(model, onUpgrade) }) {
        Text(tr("Upgrade"))
    }
}

private fun upgradeFromProPrompt(model: ChatViewModel, onUpgrade: () -> Unit) {
    // The flag is cleared before onUpgrade runs, so the prompt is already dismissed by the time
    // the upgrade callback takes over.
    model.proNeeded.value = false
    onUpgrade()
}

private fun ignoreDismiss() {
}

@Composable
private fun ProDismissButton(model: ChatViewModel) {
    TextButton(onClick = { closeProPrompt(model) }) {
        Text(tr("Not now"))
    }
}

private fun closeProPrompt(model: ChatViewModel) {
    model.proNeeded.value = false
}

private fun readCreditsOut(it: State<Boolean>): Boolean {
    return it.value
}

private fun dismissCreditsOut() {
    // CreditsNudge is object-level state, so this write is seen by every reader of out, not just
    // this screen, and needs no model.
    CreditsNudge.out.value = false
}

@Composable
private fun CreditsOutButton(onUpgrade: () -> Unit) {
    TextButton(onClick = { upgradeFromCreditsOut(onUpgrade) }) {
        Text(tr("Upgrade"))
    }
}

private fun upgradeFromCreditsOut(onUpgrade: () -> Unit) {
    CreditsNudge.out.value = false
    onUpgrade()
}

private fun readCreditsLow(it: State<Int?>): Int? {
    return it.value
}

private fun dismissCreditsLow() {
    // null is the cleared value of the low-credit nudge; upgradeFromCreditsLow writes the same
    // null.
    CreditsNudge.low.value = null
}

@Composable
private fun CreditsLowButton(onUpgrade: () -> Unit) {
    TextButton(onClick = { upgradeFromCreditsLow(onUpgrade) }) {
        Text(tr("Get a plan"))
    }
}

private fun upgradeFromCreditsLow(onUpgrade: () -> Unit) {
    // As with the other upgrade buttons, the nudge is cleared before onUpgrade is called.
    CreditsNudge.low.value = null
    onUpgrade()
}

@Composable
private fun CreditsLeftText(credits: Int) {
    // Only the two phrases go through tr; the number is added as is. With 3 credits the text is
    // the translated prefix, then " 3. ", then the translated sentence.
    Text(tr("Credits left:")+" "+credits+". "+
                                tr("Get a plan now so your answers do not stop."))
}

private fun readSideOpen(it: State<Boolean>): Boolean {
    return it.value
}

private fun readSideTurns(it: State<List<ChatViewModel.SideTurn>>): List<ChatViewModel.SideTurn> {
    return it.value
}

private fun readSideBusy(it: State<Boolean>): Boolean {
    return it.value
}

private fun askSideQuestion(model: ChatViewModel, it: String) {
    model.askSide(it)
}

private fun ignoreText(it: String) {
}

private fun closeSidePanel(model: ChatViewModel) {
    model.closeSide()
}

private fun readBannerText(it: State<String>): String {
    return it.value
}

private fun readMessages(it: State<List<Message>>): List<Message> {
    return it.value
}

private fun rateMessage(model: ChatViewModel, m: Message, rating: Int) {
    model.feedback(m, rating)
}

private fun regenerateMessage(model: ChatViewModel, it: Message) {
    model.regenerate(it.id)
}

private fun updateDraft(draft: MutableState<String>, it: String) {
    setDraft(draft, it)
}

/**
 * The input is emptied right after editImage is called, so the composer is blank once the edit
 * request is sent.
 */
private fun editImageAndClearInput(model: ChatViewModel, input: MutableState<String>, it: String) {
    model.editImage(it)
    setInput(input, "")
}

private fun branchFromMessage(model: ChatViewModel, ctx: Context, it: Message) {
    // The toast is shown as soon as branch returns; it does not wait for any sign that the copy
    // exists.
    model.branch(it.id)
    Toast.makeText(ctx, tr("Opened a copy of this chat"), Toast.LENGTH_SHORT).show()
}

private fun startEditingMessage(
    model: ChatViewModel,
    input: MutableState<String>,
    editingId: MutableState<String?>,
    m: Message,
) {
    // These three steps belong together: the model starts the edit, the composer input gets the
    // message's text, and editingId holds that message's id.
    model.startEdit(m)
    setInput(input, m.text)
    setEditingId(editingId, m.id)
}

private fun resendMessage(model: ChatViewModel, m: Message) {
    model.resend(m)
}

private fun deleteChatMessage(model: ChatViewModel, m: Message) {
    model.deleteMessage(m)
}

private fun exportChatMessage(model: ChatViewModel, m: Message, format: String) {
    model.exportMessage(m, format)
}

private fun correctZomiText(model: ChatViewModel, m: Message, fixed: String) {
    model.correctZomi(m, fixed)
}

private fun buildApkFrom(model: ChatViewModel, m: Message) {
    model.buildApk(m)
}

private fun canBuildApkFrom(model: ChatViewModel, text: String): Boolean {
    return model.canBuildApk(text)
}

private fun handleToolAction(model: ChatViewModel, m: Message, card: ToolAction) {
    // "fix:" cards repair a failed build; any other non-blank url resumes the APK build
    if (card.url.startsWith("fix:")) {
        // The card's detail, not its url, goes to fixBuild. A url of exactly "fix:" still lands
        // here, while a blank or whitespace-only url does nothing at all.
        model.fixBuild(card.detail)
    } else if (card.url.isNotBlank()) {
        model.resumeApk(m, card.url)
    }
}

private fun readMessageAloud(model: ChatViewModel, m: Message) {
    model.readAloud(m)
}

private fun sendQuestion(model: ChatViewModel, q: String) {
    model.send(q)
}

private fun startNewChat(model: ChatViewModel) {
    model.newChat()
}

private fun readCurrentChat(it: State<Chat?>): Chat? {
    return it.value
}

private fun openLiveWithSnapshot(scope: CoroutineScope, openLive: () -> Unit, layer: GraphicsLayer) {
    // toImageBitmap suspends until the layer is rasterized, so openLive runs only after the
    // snapshot has been taken, and not at all if the scope is cancelled first.
    scope.launch {
        layer.toImageBitmap()
        openLive()
    }
}

private fun recordAndDrawContent(
    layer: GraphicsLayer,
    contentScope: ContentDrawScope,
) {
    // Content is recorded into the layer on every draw before the layer is drawn, so the layer
    // always matches what was just drawn and can be rasterized later by openLiveWithSnapshot.
    with(contentScope) {
        // emit the content once into the layer, then draw that layer
        layer.record {
            drawRecordedContent(contentScope, this)
        }
        drawLayer(layer)
    }
}

private fun drawRecordedContent(
    contentScope: ContentDrawScope,
    recordScope: DrawScope,
) {
    // Drawing goes through contentScope rather than recordScope; because this runs inside
    // layer.record, that output is captured into the layer.
    contentScope.drawContent()
}

private fun readCurrentGem(it: State<Gem?>): Gem? {
    return it.value
}

private fun readBusy(it: State<Boolean>): Boolean {
    return it.value
}

private fun readSettings(it: State<AppSettings>): AppSettings {
    return it.value
}

private fun readSuggestions(it: State<List<String>>): List<String> {
    return it.value
}

private fun readOffline(it: State<Boolean>): Boolean {
    return it.value
}

private fun readStreaming(it: State<Boolean>): Boolean {
    return it.value
}

private fun readStatusText(it: State<String>): String {
    return it.value
}

private fun readDictating(it: State<Boolean>): Boolean {
    return it.value
}

private fun readDictation(it: State<ChatViewModel.Dictation>): ChatViewModel.Dictation {
    return it.value
}

private fun readPartialDictation(it: State<String>): String {
    return it.value
}

private fun readAudioLevels(it: State<List<Float>>): List<Float> {
    return it.value
}

private fun updatePanelOpen(
    panelOpen: MutableState<Boolean>,
    open: Boolean,
) {
    // Forwards the new open state to setPanelOpen without checking it.
    setPanelOpen(panelOpen, open)
}

private fun setSystemChat(systemChat: MutableState<Chat?>, chat: Chat?) { systemChat.value = chat }
private fun setShowTray(showTray: MutableState<Boolean>, show: Boolean) { showTray.value = show }
private fun setLongEdit(longEdit: MutableState<Boolean>, on: Boolean) { longEdit.value = on }
private fun setRateChat(rateChat: MutableState<Chat?>, chat: Chat?) { rateChat.value = chat }
private fun setConfirmDeleteChat(confirmDeleteChat: MutableState<Chat?>, chat: Chat?) { confirmDeleteChat.value = chat }
private fun setDraft(draft: MutableState<String>, text: String) { draft.value = text }
private fun setInput(input: MutableState<String>, text: String) { input.value = text }
private fun setEditingId(editingId: MutableState<String?>, id: String?) { editingId.value = id }
private fun setPanelOpen(panelOpen: MutableState<Boolean>, open: Boolean) { panelOpen.value = open }

/**
 * Locking and unlocking both need a successful biometric prompt; without a usable prompt only a
 * toast is shown.
 */
private fun homeScreenToggleLock(activity: FragmentActivity, ctx: Context, model: ChatViewModel, chat: Chat) {
    if (BiometricGate.canAuthenticate(activity)) {
        BiometricGate.prompt(
            activity = activity,
            title = (if (chat.locked) "Unlock \u201c${chat.title}\u201d" else "Lock \u201c${chat.title}\u201d"),
            onResult = { ok ->
                if (ok) {
                    // chat was captured before the prompt, so the new state is its opposite.
                    model.setLocked(chat.id, !chat.locked)
                    Toast.makeText(ctx, if (chat.locked) "Chat unlocked" else "Chat locked", Toast.LENGTH_SHORT).show()
                }
            },
        )
    } else {
        Toast.makeText(ctx, "Set a screen lock on this phone first", Toast.LENGTH_LONG).show()
    }
}

/**
 * Opens a chat from the drawer (at [messageId] when a message hit was tapped) and closes it; a
 * locked chat other than the current one needs the biometric prompt first.
 */
private fun openFromDrawer(
    vm: ChatViewModel, chat: Chat, messageId: String?, currentChatId: String?,
    activity: FragmentActivity?, ctx: Context, onClose: () -> Unit,
) {
    fun openIt() {
        vm.openChat(chat.id, messageId)
        onClose()
    }
    when {
        !chat.locked || chat.id == currentChatId -> openIt()
        activity != null && BiometricGate.canAuthenticate(activity) -> BiometricGate.prompt(
            activity = activity,
            title = "Open \u201c${chat.title}\u201d",
            onResult = { ok -> if (ok) openIt() },
        )
        else -> Toast.makeText(ctx, "Set a screen lock on this phone to open locked chats", Toast.LENGTH_LONG).show()
    }
}

/** The drawer: recent chats, search, gems and the quick rows, wired to the chat and the app. */
@Composable
private fun ChatDrawer(
    drawerModel: DrawerViewModel,
    userName: String?,
    vm: ChatViewModel,
    chatId: String?,
    activity: FragmentActivity?,
    context: Context,
    onClose: () -> Unit,
    onGems: () -> Unit,
    onProfile: () -> Unit,
    onNewChat: () -> Unit,
    onOpenProjects: () -> Unit,
    onOpenFiles: () -> Unit,
    onSettings: () -> Unit,
    onOpenSide: (String) -> Unit,
    onChatMenu: (Chat) -> Unit,
) {
    DrawerContent(
        model = drawerModel,
        currentChatId = chatId,
        userName = userName.orEmpty(),
        onClose = onClose,
        onNewChat = { onNewChat(); onClose() },
        onGems = { onClose(); onGems() },
        onBible = { onClose(); onOpenSide("bible") },
        onLibrary = { onClose(); onOpenFiles() },
        onProjects = { onClose(); onOpenProjects() },
        onDiscover = { onClose(); onOpenSide("discover") },
        onGem = { g: Gem -> vm.newChat(g.id); onClose() },
        onChat = { c, messageId -> openFromDrawer(vm, c, messageId, chatId, activity, context, onClose) },
        onChatMenu = onChatMenu,
        onSettings = { onClose(); onSettings() },
        onCharacter = { onClose(); onProfile() },
        onMore = { onClose(); onOpenSide("more") },
    )
}
