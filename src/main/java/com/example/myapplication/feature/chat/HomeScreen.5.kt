/*
 * Builds the main chat screen: a sidebar shell holding the chat list and project menus, a top bar
 * with in-chat search, model picker and overflow menu, and several dialogs and sheets layered over
 * it. Most data arrives as `ChatViewModel` flows collected with lifecycle awareness, and user
 * actions go back through the model's methods. Purely visual state, such as which sheet or dialog
 * is open, which item is pending delete or rename, and the search query and position, lives in
 * remembered local state. The sidebar, top bar and dialogs all read and write those same
 * variables.
 */
package com.example.myapplication.feature.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.outlined.Face
import androidx.compose.material.icons.outlined.QuestionAnswer
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.myapplication.R
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Chat
import com.example.myapplication.feature.shell.MenuRow
import kotlinx.coroutines.launch

/**
 * Composes the whole home screen for one `ChatViewModel`; `onOpenSettings` is called from the chat
 * list, from the overflow menu and when a locked model is picked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(model: ChatViewModel, onOpenSettings: () -> Unit) {
    // The drawer starts closed and is passed with `scope` to the chat list and top bar, so both
    // can open or close it from coroutines.
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val activity = LocalContext.current.findActivity()
    val currentChat by model.currentChat.collectAsStateWithLifecycle()
    val appSettings by model.appSettings.collectAsStateWithLifecycle()
    val plan by model.plan.collectAsStateWithLifecycle()
    // Each flag below is remembered and owned by this screen: setting one to true shows the
    // matching sheet, menu or dialog, and its dismiss callback resets it.
    var sheetVisible by remember { mutableStateOf(false) }
    var modelMenuVisible by remember { mutableStateOf(false) }
    // Chats and projects share these two targets, so a single pair of delete and rename sheets in
    // `ProjectMenuSheets` serves both; null means nothing is pending.
    var deleteTarget by remember { mutableStateOf<Chat?>(null) }
    var renameTarget by remember { mutableStateOf<Chat?>(null) }
    var searchActive by remember { mutableStateOf(false) }
    var chatSearchVisible by remember { mutableStateOf(false) }
    var chatSearchQuery by remember { mutableStateOf("") }
    var chatSearchIndex by remember { mutableIntStateOf(0) }
    var projectDialogVisible by remember { mutableStateOf(false) }
    var memoryVisible by remember { mutableStateOf(false) }
    var avatarVisible by remember { mutableStateOf(false) }
    val liveAvatar by model.liveAvatar.collectAsStateWithLifecycle()
    var webSearchSettingsVisible by remember { mutableStateOf(false) }
    var injectVisible by remember { mutableStateOf(false) }
    // Remembered so the preferences node is looked up once per composition lifetime rather than on
    // every recomposition.
    val prefs = remember { java.util.prefs.Preferences.userNodeForPackage(prefs.InjectPrefs::class.java) }

    val sidebarCollapsed by model.sidebarCollapsed.collectAsStateWithLifecycle()
    val lastProjectId by model.lastProjectId.collectAsStateWithLifecycle()
    val pushState by model.pushState.collectAsStateWithLifecycle()

    Scaffold { inner ->
        SidebarShell(
            sidebarExpanded = !sidebarCollapsed, onToggleSidebar = model::toggleSidebar,
            onOpenProject = { model.openProject(it.id) }, onRenameProject = { renameTarget = it },
            onDeleteProject = { deleteTarget = it },
            onOpenSettings = { onOpenSettings() },
            chatListContent = {
                SidebarChatList(
                    model,
                    modelMenuVisible,
                    drawerState,
                    scope,
                    onOpenSettings,
                    { deleteTarget = it },
                    { renameTarget = it })
            },
            projectContextMenu = { project ->
                // Open when the shell shows it for a project; a tap outside or a pick closes it.
                var projectMenuOpen by remember(project) { mutableStateOf(true) }
                DropdownMenu(
                    expanded = projectMenuOpen,
                    onDismissRequest = { projectMenuOpen = false },
                ) {
                    // Clicking an item closes the menu and records the project as the rename
                    // target; the rename sheet further down reacts to that state.
                    DropdownMenuItem(
                        text = { Text(tr("Rename")) },
                        leadingIcon = { Icon(Icons.Default.Edit, null) },
                        onClick = { projectMenuOpen = false; renameTarget = project },
                    )
                    // Like rename, this closes the menu and sets `deleteTarget`; the actual
                    // deletion is left to `ProjectMenuSheets`.
                    DropdownMenuItem(
                        text = { Text(tr("Delete")) },
                        leadingIcon = { Icon(Icons.Default.Delete, null) },
                        onClick = { projectMenuOpen = false; deleteTarget = project },
                    )
                }
            },
        ) {
            // These flows are collected inside the content lambda, so their changes recompose only
            // this slot and not the whole shell.
            val chats by model.chats.collectAsStateWithLifecycle()
            val messages by model.messages.collectAsStateWithLifecycle(initialValue = emptyList())
            val projects by model.projects.collectAsStateWithLifecycle()
            val currentChatId by model.currentChatId.collectAsStateWithLifecycle()

            // Re-runs only when the index or query changes, and re-scrolls to the selected hit.
            // Index 0 maps to the last hit in `messages`, so search starts from the newest match.
            LaunchedEffect(chatSearchIndex, chatSearchQuery) {
                val hits = findMatches(messages, chatSearchQuery)
                if (hits.isNotEmpty()) model.scrollTo(hits[hits.size - 1 - chatSearchIndex])
            }

            // Recomputed on every recomposition so the total and the prev/next callbacks see the
            // current message list.
            val searchHits = findMatches(messages, chatSearchQuery)

            // A new query resets the index to 0 and jumps straight to the last match. With no
            // matches, `lastOrNull` gives null and no scroll happens.
            TopBar(
                chatSearchVisible = chatSearchVisible,
                onChatSearchClose = { chatSearchVisible = false; chatSearchQuery = "" },
                searchQuery = chatSearchQuery,
                onSearchQueryChanged = { input ->
                    chatSearchQuery = input
                    chatSearchIndex = 0
                    findMatches(messages, input).lastOrNull()?.let { model.scrollTo(it) }
                },
                searchIndex = chatSearchIndex,
                searchTotal = searchHits.size,
                onSearchPrev = {
                    if (searchHits.isNotEmpty()) {
                        // Adding the size before the modulo keeps the result non-negative. With 5
                        // hits and index 0: (0 - 1 + 5) % 5 = 4, which maps to hits[5 - 1 - 4] =
                        // hits[0], the oldest match.
                        chatSearchIndex = (chatSearchIndex - 1 + searchHits.size) % searchHits.size
                        model.scrollTo(searchHits[searchHits.size - 1 - chatSearchIndex])
                    }
                },
                onSearchNext = {
                    if (searchHits.isNotEmpty()) {
                        // Wraps around at the end. With 5 hits and index 4: (4 + 1) % 5 = 0, which
                        // maps back to hits[4], the newest match.
                        chatSearchIndex = (chatSearchIndex + 1) % searchHits.size
                        model.scrollTo(searchHits[searchHits.size - 1 - chatSearchIndex])
                    }
                },
                chats = chats, projects = projects, currentChatId = currentChatId,
                activeProjectId = currentProjectId(model),
                onNewChat = model::newChat,
                onNewProject = { projectDialogVisible = true },
                onShowModelMenu = { modelMenuVisible = true },
                modelMenu = {
                    // A locked model closes the menu and leads to the settings
                    ModelMenu(
                        modelMenuVisible,
                        appSettings.model,
                        { model.setModel(it); modelMenuVisible = false },
                        { modelMenuVisible = false },
                        { model.allows(it, plan) },
                        { modelMenuVisible = false; onOpenSettings() },
                    )
                },
                menu = { close ->
                    currentChat?.let { chat ->
                        ChatMenuRows(chat, actionsFor(chat, true), close)
                    }
                    if (currentChat != null) {
                        // This row appears only while a chat is open, and the menu is closed
                        // before the side chat opens.
                        MenuRow(Icons.Outlined.QuestionAnswer, tr("Side chat"), {
                            close()
                            model.openSide()
                        })
                    }
                    MenuRow(Icons.Outlined.Settings, tr("Settings & help"), {
                        close()
                        onOpenSettings()
                    })
                    MenuRow(Icons.Outlined.Face, tr("Live Chat Avatar"), {
                        close()
                        avatarVisible = true
                    })
                },
                onShowSheet = { sheetVisible = true },
                drawerState = drawerState, scope = scope, activity = activity, searchActive = { searchActive = true },
            )
        }
        // Shown according to `pushState`. Once `model.refresh` runs its callback, the activity is
        // reloaded through `completeRefreshAndReload`.
        RefreshPrompt(pushState) { model.refresh { completeRefreshAndReload(activity) } }
        NewProjectDialog(projectDialogVisible) { projectDialogVisible = false }
        // Receives both pending targets plus callbacks that clear each one, so a sheet closes by
        // nulling its own target.
        ProjectMenuSheets(
            deleteTarget,
            { deleteTarget = null },
            { renameTarget = null },
            renameTarget,
            model
        )
        // The chat id is collected again here because the earlier `currentChatId` value is scoped
        // to the sidebar content lambda.
        AttachmentActionsSheet(
            sheetVisible = sheetVisible,
            onDismiss = { sheetVisible = false },
            model = model,
            activity = activity,
            chatId = model.currentChatId.collectAsStateWithLifecycle().value
        )
        // The entry is trimmed, and the dialog always closes before any work starts. A blank query
        // does nothing. Otherwise the injector runs in `scope`, which Compose cancels when this
        // screen leaves composition.
        AlertDialog(
            show = searchActive,
            title = tr("Web search"),
            subtitle = tr("Enter a phrase or a Wikipedia slug/URL to fetch and inject PDF + HTML of the article."),
            fields = listOf(
                AlertField("q", "", TextFieldValue(R.drawable.ic_language, 20), request = tr("search")),
            ),
            onConfirm = { values ->
                val query = searchRequestValue(values).trim()
                searchActive = false
                if (query.isNotEmpty()) scope.launch { WebSearchInjector.handleUserInput(activity, query, model) }
            },
            onCancel = { searchActive = false },
        )
        // The memory sheet is composed only while visible, so any remembered state inside it
        // starts fresh each time it opens.
        if (memoryVisible) {
            MemorySheet(model, onDismiss = { memoryVisible = false })
        }
        // The avatar list opens on the avatar currently set in the model, and a pick is passed
        // straight to `setLiveAvatar`.
        if (avatarVisible) {
            AvatarPickerSheet(
                currentId = liveAvatar.id,
                onSelect = { model.setLiveAvatar(it) },
                onDismiss = { avatarVisible = false },
            )
        }

        // Unlike the sheets above, this one is always composed and told its visibility through
        // `show`. Changes it reports come back through `onShowChange`.
        InjectSheet(
            model, prefs,
            show = injectVisible,
            onShowChange = { injectVisible = it },
            onShowTorrentSearch = { }
        )
    }
}
