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

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.repo.ContextBuilder
import com.example.myapplication.feature.avatar.AvatarSettingsSheet
import com.example.myapplication.feature.lock.BiometricGate
import com.example.myapplication.feature.projects.MoveToProjectSheet
import com.example.myapplication.feature.shell.DrawerViewModel
import com.example.myapplication.feature.shell.PushDrawer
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
    var draft by androidx.compose.runtime.saveable.rememberSaveable { mutableStateOf("") }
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
    var editingId by androidx.compose.runtime.saveable.rememberSaveable { mutableStateOf<String?>(null) }

    // The actions offered for a chat in its sheet and menus.
    fun actionsFor(c: Chat, fromMenu: Boolean): ChatActions = ChatActions(
        onFind = { finding = true },
        onFiles = { showFiles = true },
        onShare = { scope.launch { vm.shareChat(ctx, c) } },
        onRename = { renaming = c },
        onLock = { activity?.let { a -> scope.launch { vm.toggleLock(a, c) } } },
        onMove = { moving = c },
        onDelete = { deleting = c },
        showFind = fromMenu,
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
            onDismissRequest = { vm.dismissPro() },
            confirmButton = {
                TextButton(onClick = { vm.dismissPro(); onOpenDictation() }) { Text("See plans") }
            },
            dismissButton = {
                TextButton(onClick = { vm.dismissPro() }) { Text("Not now") }
            },
            title = { Text("Upgrade needed") },
            text = { Text("This feature needs a paid plan.") },
        )
    }

    // The out-of-credits dialog.
    val nudge = CreditsNudge
    // Driven by the shared CreditsNudge object rather than the view model, so clear() is what
    // hides it.
    if (nudge.out.collectAsState().value) {
        AlertDialog(
            onDismissRequest = { CreditsNudge.clear() },
            confirmButton = {
                TextButton(onClick = { CreditsNudge.clear(); onOpenDictation() }) { Text("See plans") }
            },
            dismissButton = {
                TextButton(onClick = { CreditsNudge.clear() }) { Text("Not now") }
            },
            title = { Text("Out of credits") },
            text = { Text("You have used all of your credits.") },
        )
    }

    // The running-low nudge, showing how much of the credits is used.
    val low = nudge.low.collectAsState().value
    // A non-null value is the percentage already used; for example, 80 reads "You have used 80% of
    // your credits." Null hides the dialog, and clearLow dismisses it.
    low?.let { used ->
        AlertDialog(
            onDismissRequest = { CreditsNudge.clearLow() },
            confirmButton = {
                TextButton(onClick = { CreditsNudge.clearLow(); onOpenDictation() }) { Text("See plans") }
            },
            dismissButton = {
                TextButton(onClick = { CreditsNudge.clearLow() }) { Text("Later") }
            },
            title = { Text("Running low on credits") },
            text = { Text("You have used $used% of your credits.") },
        )
    }

    // Side-chat thread sheet.
    val sideOpenState = vm.sideOpen.collectAsState().value
    val side = vm.side.collectAsState().value
    val sideBusy = vm.sideBusy.collectAsState().value
    // The side sheet is shown while sideOpen is true. Sending goes to sendSide, and dismissing
    // calls closeSide.
    if (sideOpenState) {
        SideChatSheet(side, sideBusy, { text -> vm.sendSide(text) }) { vm.closeSide() }
    }

    val currentChatId by vm.chatId.collectAsState()
    // The arguments are positional, so their order must match MessageCallbacks' parameters. The
    // object is rebuilt only when vm, readingAloud or the chat id changes. The edit-save callback
    // closes the edit box and empties the composer before saving. The last argument is null while
    // no chat id is set.
    val callbacks = remember(vm, readingAloud, currentChatId) { MessageCallbacks(
        { message, text -> vm.editAndResend(message, text) },
        { message -> vm.deleteMessage(message) },
        onOpenUrl,
        { url -> viewing = url },
        { text -> draft = text; vm.clearAttachments() },
        { message -> vm.copyMessage(ctx, message) },
        { message, text -> editingId = null; draft = ""; vm.saveEdit(message, text) },
        { message -> vm.branchFrom(message) },
        { message -> vm.shareMessage(message) },
        { message, liked -> vm.rate(message, liked) },
        { message, index -> vm.selectVersion(message, index) },
        { message -> vm.regenerate(message) },
        { message -> vm.continueReply(message) },
        { message, model -> vm.regenerateWith(message, model) },
        { message -> vm.saveGemNote(message) },
        readingAloud,
        { message -> vm.readAloud(message) },
        { message -> vm.sourcesFor(message) },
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
                LiveBackdrop.snapshot = screenLayer.toImageBitmap()
                onLive()
            }
            Unit
        }
    }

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

    // The sheet's actions only set the targets and flags above. The dismiss lambda clears
    // sheetFor.
    sheetFor?.let { c ->
        ChatActionsSheet(c, actionsFor(c, false), { sheetFor = null })
    }
    // On confirm the chat is renamed by id and the dialog closes; on dismiss it just closes.
    renaming?.let { c -> RenameDialog(c.title, { renaming = null }, { title -> vm.renameChat(c.id, title); renaming = null }) }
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
          showFiles = false }, { url -> showFiles = false; viewing = url }, { message -> showFiles = false; vm.jumpTo(message) })
    }
    // The edit lambda closes the viewer and empties the composer before handing the url and prompt
    // to vm.editImage.
    viewing?.let { ImageViewer(it, { viewing = null }, { url, prompt -> viewing = null; draft = ""; vm.editImage(url, prompt) }) }

    // Opened from HomeContent's avatar settings callback and closed by its own dismiss.
    if (avatarSettings) AvatarSettingsSheet(onDismiss = { avatarSettings = false })
}
