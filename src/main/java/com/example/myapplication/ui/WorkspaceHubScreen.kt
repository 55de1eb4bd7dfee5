/*
 * Shows a three-tab workspace (library, projects, pinned) over the chat sessions loaded from the
 * chat history repository and the project names kept in a WorkspaceStore. WorkspaceHubScreen owns
 * all of the state: the active section, the loaded chats, the project list, a chat-to-project map
 * read back from the store, and flags for two dialogs. Chats are reloaded whenever the section
 * changes. Project assignments are read again only when the chats or a revision counter change, so
 * every write to the store must be followed by bumping that counter or re-reading the project
 * list. The private composables below draw the banner, headings, empty states and tappable cards
 * that all three tabs share.
 */
package com.example.myapplication.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.example.myapplication.data.db.ChatHistoryRepository
import com.example.myapplication.data.db.ZolaiDatabase
import com.example.myapplication.data.models.ChatSession
import com.example.myapplication.data.models.UserSettings

/**
 * Banner at the top of each tab, with the icon, title and subtitle stacked above a
 * primary-coloured count line. The count is joined to the label with a space, so 12 and "chats"
 * render as "12 chats".
 */
@Composable
private fun WorkspaceHero(
    title: String,
    subtitle: String,
    count: Int,
    label: String,
    icon: ImageVector
) {
    val scheme = MaterialTheme.colorScheme
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(26.dp),
        color = scheme.surfaceVariant.copy(alpha = 0.50f)
    ) {
        // The 18 dp gaps set the icon and the count line apart from the title block, which keeps
        // only a 4 dp gap to its subtitle.
        Column(Modifier.padding(22.dp)) {
            Icon(icon, null, Modifier.size(27.dp), scheme.primary)
            Spacer(Modifier.height(18.dp))
            Text(title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(4.dp))
            Text(
                subtitle,
                style = MaterialTheme.typography.bodyMedium,
                color = scheme.onSurfaceVariant
            )
            Spacer(Modifier.height(18.dp))
            Text(
                "$count $label",
                style = MaterialTheme.typography.labelLarge,
                color = scheme.primary
            )
        }
    }
}

/**
 * Section heading row. Weight 1f lets the title take all the leftover width, which pushes the
 * plain number to the row's right edge.
 */
@Composable
private fun WorkspaceHeading(title: String, count: Int) {
    val scheme = MaterialTheme.colorScheme
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            "$count",
            style = MaterialTheme.typography.labelMedium,
            color = scheme.onSurfaceVariant
        )
    }
}

/**
 * Centred placeholder shown when a tab's list has nothing to show. The subtitle is centre-aligned
 * so that wrapped lines stay centred under the icon.
 */
@Composable
internal fun WorkspaceEmpty(icon: ImageVector, title: String, subtitle: String) {
    val scheme = MaterialTheme.colorScheme
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 34.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(icon, null, tint = scheme.onSurfaceVariant)
        Spacer(Modifier.height(12.dp))
        Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Medium)
        Spacer(Modifier.height(5.dp))
        Text(
            subtitle,
            style = MaterialTheme.typography.bodyMedium,
            color = scheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Fixed 46 dp rounded tile behind a 23 dp primary-tinted icon, so every card's leading icon has
 * the same size and alignment whatever vector is passed in.
 */
@Composable
internal fun WorkspaceIcon(icon: ImageVector) {
    val scheme = MaterialTheme.colorScheme
    Box(
        Modifier
            .size(46.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(scheme.primary.copy(alpha = 0.10f)),
        contentAlignment = Alignment.Center
    ) {
        Icon(icon, null, Modifier.size(23.dp), scheme.primary)
    }
}

/**
 * One tappable row: the whole Surface takes the click, not just the action label. It is reused for
 * real chats and for project entries. The leading icon is a pin when session.isPinned is true and
 * a chat bubble otherwise.
 */
@Composable
internal fun WorkspaceChatCard(
    session: ChatSession,
    subtitle: String,
    actionLabel: String = "Open",
    onClick: () -> Unit
) {
    val scheme = MaterialTheme.colorScheme
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = scheme.surfaceVariant.copy(alpha = 0.35f)
    ) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            WorkspaceIcon(
                if (session.isPinned) Icons.Filled.PushPin else Icons.AutoMirrored.Filled.Chat
            )
            Spacer(Modifier.width(12.dp))
            // Weight 1f gives the text column all the space between the icon and the action label.
            // Together with maxLines = 1 and ellipsis, this keeps long titles from pushing the
            // label off the row.
            Column(Modifier.weight(1f)) {
                Text(
                    session.title,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = scheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Spacer(Modifier.width(8.dp))
            Text(
                actionLabel,
                style = MaterialTheme.typography.labelMedium,
                color = scheme.primary
            )
        }
    }
}

/**
 * Entry composable. initialSection picks the starting tab, onBack is wired to the top bar arrow,
 * and onOpenChat receives whichever session card the user taps in any tab.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkspaceHubScreen(
    initialSection: String,
    settings: UserSettings,
    onBack: () -> Unit,
    onOpenChat: (ChatSession) -> Unit
) {
    val scheme = MaterialTheme.colorScheme
    // Both remembers are keyed on the application context, which stays the same across
    // recompositions, so the store and the repository are each built once for this screen.
    val context = LocalContext.current.applicationContext
    val store = remember(context) { WorkspaceStore(context) }
    val repository = remember(context) {
        ChatHistoryRepository(ZolaiDatabase.getInstance(context).chatHistoryDao)
    }
    // sections and labels are matched by index: the tab at index i shows labels[i] and selects
    // sections[i]. The two lists must keep the same length and order.
    val sections = listOf("library", "projects", "pinned")
    val labels = listOf("Library", "Projects", "Pinned")
    // Keyed on initialSection, so if the caller passes a different starting section the local tab
    // choice is thrown away and reset to it.
    var section by remember(initialSection) { mutableStateOf(initialSection) }
    var chats by remember { mutableStateOf(emptyList<ChatSession>()) }
    // Read from the store once on first composition. After that it is refreshed only in the
    // create-project handler, so other writes to the store's project list will not show here.
    var projects by remember { mutableStateOf(store.projects()) }
    // Bumped after a chat is (un)assigned so the project lookup below is recomputed.
    var projectRevision by remember { mutableIntStateOf(0) }
    // Name of the project whose chats are expanded under its card in the projects tab. Null means
    // none is expanded.
    var selectedProject by remember { mutableStateOf<String?>(null) }
    // Non-null while the assign dialog is open for that chat.
    var chatToAssign by remember { mutableStateOf<ChatSession?>(null) }
    var newProjectName by remember { mutableStateOf("") }
    var showCreateProject by remember { mutableStateOf(false) }

    // Runs on first composition and again on every tab switch; changing the key cancels the
    // previous load before it starts a new one. The chats are sorted newest first by updatedAt,
    // and every list below keeps that order.
    LaunchedEffect(section) {
        chats = repository.getAllSessions().sortedByDescending { it.updatedAt }
    }

    // Maps each chat id to the project name returned by store.projectFor. For example, chats a, b
    // and c with only a and b filed under "Work" give {a→"Work", b→"Work", c→null}.
    val assignments = remember(chats, projectRevision) {
        chats.associate { it.id to store.projectFor(it.id) }
    }
    // Recomputed on every recomposition from chats, so pinned state is only as fresh as the last
    // load.
    val pinnedChats = chats.filter { it.isPinned }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text("Workspace", fontWeight = FontWeight.SemiBold)
                        Text(
                            "Everything in its place",
                            style = MaterialTheme.typography.labelMedium,
                            color = scheme.onSurfaceVariant
                        )
                    }
                },
                navigationIcon = {
                    IconButton(onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = scheme.background)
            )
        },
        containerColor = scheme.background
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // indexOf returns -1 for a section that is not in the list. coerceAtLeast(0) turns
            // that into 0, so TabRow always gets a valid index. The when below sends any section
            // other than "library" or "projects" to the pinned branch.
            val selectedIndex = sections.indexOf(section).coerceAtLeast(0)
            TabRow(
                selectedTabIndex = selectedIndex,
                containerColor = scheme.background,
                divider = {}
            ) {
                // Tapping a tab only changes section; the LaunchedEffect above reacts to that
                // change by reloading chats.
                labels.forEachIndexed { index, label ->
                    Tab(
                        selected = section == sections[index],
                        onClick = { section = sections[index] },
                        text = {
                            Text(
                                label,
                                fontWeight = if (section == sections[index]) FontWeight.SemiBold else FontWeight.Medium
                            )
                        }
                    )
                }
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Each branch emits a header item, an optional empty-state item, then one keyed
                // item per entry. LazyColumn requires keys to be unique within the list, so chat
                // ids and project names must not repeat.
                when (section) {
                    "library" -> {
                        item {
                            WorkspaceHero(
                                "Your library",
                                "All conversations, ready when you are.",
                                chats.size,
                                "chats",
                                collectionsBookmarkIcon
                            )
                            Spacer(Modifier.height(20.dp))
                            WorkspaceHeading("Recent chats", chats.size)
                        }
                        if (chats.isEmpty()) item {
                            // fillParentMaxWidth makes the placeholder span the LazyColumn's
                            // width, so its centred content is centred on screen.
                            Box(Modifier.fillParentMaxWidth()) {
                                WorkspaceEmpty(
                                    collectionsBookmarkIcon,
                                    "No saved chats yet",
                                    "Every chat you start will collect here."
                                )
                            }
                        }
                        // Keyed by chat id, so rows keep their identity when the list is reloaded
                        // or reordered.
                        items(chats, { it.id }) { session ->
                            WorkspaceChatCard(
                                session,
                                "Updated ${DateUtils.relativeMessageTime(session.updatedAt)}",
                                onClick = { onOpenChat(session) }
                            )
                        }
                    }

                    "projects" -> {
                        item {
                            WorkspaceHero(
                                "Projects",
                                "Keep related conversations together.",
                                projects.size,
                                "projects",
                                Icons.Filled.Folder
                            )
                            Spacer(Modifier.height(16.dp))
                            Button(
                                onClick = { showCreateProject = true },
                                modifier = Modifier.fillMaxWidth().height(52.dp),
                                shape = RoundedCornerShape(16.dp)
                            ) {
                                Icon(Icons.Filled.Add, null, Modifier.size(18.dp))
                                Spacer(Modifier.width(8.dp))
                                Text("New project", fontWeight = FontWeight.SemiBold)
                            }
                            Spacer(Modifier.height(22.dp))
                            WorkspaceHeading("Your projects", projects.size)
                        }
                        if (projects.isEmpty()) item {
                            Box(Modifier.fillParentMaxWidth()) {
                                WorkspaceEmpty(
                                    Icons.Filled.Folder,
                                    "No projects yet",
                                    "Create one to organize your ideas."
                                )
                            }
                        }
                        // Projects are keyed by their name, so the store's list must not contain
                        // the same name twice. The count tallies the assignment values equal to
                        // this name: with the map {a→"Work", b→"Work", c→null}, "Work" shows "2
                        // chats".
                        items(projects, { it }) { project ->
                            val count = assignments.values.count { it == project }
                            // Reuses the chat card for a project by wrapping the name in a
                            // throwaway ChatSession whose id is prefixed with "project:". Tapping
                            // it toggles selectedProject, so a second tap on the same project
                            // collapses it again.
                            WorkspaceChatCard(
                                ChatSession(id = "project:$project", title = project),
                                "$count chats",
                                if (selectedProject == project) "Showing" else "Show",
                                onClick = {
                                    selectedProject = if (selectedProject == project) null else project
                                }
                            )
                            // The expanded chats are drawn inside the same lazy item as their
                            // project card, not as separate items, so they scroll and recompose
                            // with that card.
                            if (selectedProject == project) {
                                // Filters the already sorted chats, so chats inside a project also
                                // appear newest first.
                                val matching = chats.filter { assignments[it.id] == project }
                                if (matching.isEmpty()) {
                                    Text(
                                        "No chats in this project yet.",
                                        modifier = Modifier.padding(start = 58.dp, end = 6.dp),
                                        color = scheme.onSurfaceVariant,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                } else {
                                    matching.forEach { session ->
                                        WorkspaceChatCard(
                                            session,
                                            "Updated ${DateUtils.relativeMessageTime(session.updatedAt)}",
                                            onClick = { onOpenChat(session) }
                                        )
                                    }
                                }
                            }
                        }
                        // The second half of the projects tab lists every chat again, so the user
                        // can tap any chat to open the assign dialog.
                        item {
                            Spacer(Modifier.height(14.dp))
                            WorkspaceHeading("Organize chats", chats.size)
                        }
                        if (chats.isEmpty()) item {
                            Text(
                                "Start a chat to add it to a project.",
                                color = scheme.onSurfaceVariant,
                                modifier = Modifier.padding(vertical = 12.dp)
                            )
                        }
                        // The subtitle shows the chat's current project, or "No project" when the
                        // map holds null for it.
                        items(chats, { it.id }) { session ->
                            WorkspaceChatCard(
                                session,
                                assignments[session.id] ?: "No project",
                                "Assign",
                                onClick = { chatToAssign = session }
                            )
                        }
                    }

                    else -> {
                        // Pinned tab, which is also the fallback for any unknown section value. It
                        // draws only from pinnedChats and so needs no extra load.
                        item {
                            WorkspaceHero(
                                "Pinned chats",
                                "Your important conversations, close at hand.",
                                pinnedChats.size,
                                "pinned",
                                Icons.Filled.PushPin
                            )
                            Spacer(Modifier.height(20.dp))
                            WorkspaceHeading("Quick access", pinnedChats.size)
                        }
                        if (pinnedChats.isEmpty()) item {
                            Box(Modifier.fillParentMaxWidth()) {
                                WorkspaceEmpty(
                                    Icons.Filled.PushPin,
                                    "Nothing pinned yet",
                                    "Pin important chats to keep them within reach."
                                )
                            }
                        }
                        items(pinnedChats, { it.id }) { session ->
                            WorkspaceChatCard(
                                session,
                                "Updated ${DateUtils.relativeMessageTime(session.updatedAt)}",
                                onClick = { onOpenChat(session) }
                            )
                        }
                    }
                }
            }
        }
    }

    // Create-project dialog, shown while showCreateProject is true. Dismissing or cancelling
    // closes it but keeps the typed text, so reopening the dialog shows that text again.
    if (showCreateProject) {
        // onValueChange caps input at 60 characters, and Create is disabled until the text has a
        // non-blank character. The handler trims the name before saving, so "  Work  " is stored
        // as "Work". It then re-reads the project list and expands the new project by a
        // case-insensitive match, which gives null if no stored name matches. Finally it clears
        // the field and closes the dialog.
        AlertDialog(
            onDismissRequest = { showCreateProject = false },
            shape = RoundedCornerShape(24.dp),
            title = { Text("New project", fontWeight = FontWeight.SemiBold) },
            text = {
                OutlinedTextField(
                    value = newProjectName,
                    onValueChange = { newProjectName = it.take(60) },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    label = { Text("Project name") }
                )
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        val name = newProjectName.trim()
                        store.addProject(name)
                        projects = store.projects()
                        selectedProject = projects.firstOrNull { it.equals(name, ignoreCase = true) }
                        newProjectName = ""
                        showCreateProject = false
                    },
                    enabled = newProjectName.isNotBlank()
                ) {
                    Text("Create")
                }
            },
            dismissButton = {
                TextButton(onClick = { showCreateProject = false }) {
                    Text("Cancel")
                }
            }
        )
    }

    // Assign dialog for the chat held in chatToAssign. It offers one row per project, plus a
    // remove button that is shown only when the chat currently has a project in assignments.
    chatToAssign?.let { session ->
        AlertDialog(
            onDismissRequest = { chatToAssign = null },
            shape = RoundedCornerShape(24.dp),
            title = { Text("Assign project", fontWeight = FontWeight.SemiBold) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(7.dp)) {
                    Text(session.title, color = scheme.onSurfaceVariant, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    Spacer(Modifier.height(6.dp))
                    if (projects.isEmpty()) {
                        Text("Create a project first.", color = scheme.onSurfaceVariant)
                    }
                    // Choosing a project saves the link in the store, bumps projectRevision so
                    // assignments is read again, and expands that project in the projects tab. It
                    // then closes the dialog by clearing chatToAssign.
                    projects.forEach { project ->
                        Surface(
                            onClick = {
                                store.setProject(session.id, project)
                                projectRevision++
                                selectedProject = project
                                chatToAssign = null
                            },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(14.dp),
                            color = scheme.surfaceVariant.copy(alpha = 0.55f)
                        ) {
                            Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                                Icon(Icons.Filled.Folder, null, Modifier.size(20.dp))
                                Spacer(Modifier.width(12.dp))
                                Text(project, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            }
                        }
                    }
                    // Removing writes null as the chat's project and bumps the revision, so the
                    // card's subtitle falls back to "No project". selectedProject is left
                    // unchanged.
                    if (assignments[session.id] != null) {
                        TextButton(
                            onClick = {
                                store.setProject(session.id, null)
                                projectRevision++
                                chatToAssign = null
                            }
                        ) {
                            Text("Remove from project")
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { chatToAssign = null }) {
                    Text("Cancel")
                }
            }
        )
    }
}

/**
 * Library icon built from vector paths once, when the file is first used, on a 24 by 24 viewport.
 * The black fill is replaced by the tint colour wherever Icon draws it.
 */
private val collectionsBookmarkIcon: ImageVector = ImageVector.Builder(
    name = "Filled.CollectionsBookmark",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f
).apply {
    // First path: an L-shaped strip along the left and bottom edges that reads as a second sheet
    // behind the front one.
    path(fill = SolidColor(Color.Black)) {
        moveTo(4f, 6f)
        horizontalLineTo(2f)
        verticalLineToRelative(14f)
        curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
        horizontalLineToRelative(14f)
        verticalLineToRelative(-2f)
        horizontalLineTo(4f)
        verticalLineTo(6f)
        close()
    }
    // Second path: a rounded sheet in the upper right. Its inner subpath, from (20, 12), winds the
    // opposite way to the outer outline, so under the default non-zero fill it is cut out as a
    // ribbon-shaped notch.
    path(fill = SolidColor(Color.Black)) {
        moveTo(20f, 2f)
        horizontalLineTo(8f)
        curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
        verticalLineToRelative(12f)
        curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
        horizontalLineToRelative(12f)
        curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
        lineTo(22f, 4f)
        curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
        close()
        moveTo(20f, 12f)
        lineToRelative(-2.5f, -1.5f)
        lineTo(15f, 12f)
        verticalLineTo(4f)
        horizontalLineToRelative(5f)
        verticalLineToRelative(8f)
        close()
    }
}.build()
