/*
 * Shows a dialog for choosing a project's icon and colour together, holding the choice in local
 * state until the user confirms it. A preview tile at the top, the colour swatches and the glyph
 * grid all read the same two state values, so any tap restyles the whole dialog at once.
 * Confirming passes both values to onPick in a single call. The dialog never closes itself, so the
 * caller decides when it goes away after a pick or a dismiss.
 */

package com.example.myapplication.feature.projects

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.composables.icons.lucide.Check
import com.composables.icons.lucide.Lucide
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.liquidAppear
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.shell.springClick
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.data.db.Chat
import com.example.myapplication.feature.shell.Shapes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import com.example.myapplication.feature.shell.IconAction

/** Pick a project's icon + colour — a grid of glyphs on a palette of hues. */
@Composable
fun IconPicker(icon: String, color: Long, onDismiss: () -> Unit, onPick: (String, Long) -> Unit) {
    // The remembered state is seeded from the arguments on the first composition only, because
    // remember has no key. A later change to icon or color from the caller will not reset a choice
    // the user has already started.
    var selectedIcon by remember { mutableStateOf(icon) }
    var selectedColor by remember { mutableLongStateOf(color) }

    // A tap outside the dialog or a back press only runs onDismiss, so the local choice is dropped
    // and onPick is never called.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.liquidAppear(),
        containerColor = ZolaiColors.surface,
        shape = RoundedCornerShape(32.dp),
        title = {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The preview reads the local state rather than the arguments, so it shows the
                // unconfirmed choice as it changes.
                ProjectTile(icon = selectedIcon, color = selectedColor, size = 64.dp)
            }
        },
        text = {
            Column {
                // Colour palette.
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Each palette entry is a packed colour value turned into a Color for drawing,
                    // and that same raw value is what gets stored and later passed to onPick.
                    ProjectIcons.colors.forEach { c ->
                        Box(
                            Modifier
                                .size(44.dp)
                                .clip(CircleShape)
                                .background(Color(c))
                                .clickable { selectedColor = c },
                            contentAlignment = Alignment.Center,
                        ) {
                            // The tick depends on an exact value match. If the starting colour is
                            // not in the palette, no swatch is ticked until one is tapped. Equal
                            // values appearing twice would both be ticked.
                            if (c == selectedColor) {
                                Icon(Lucide.Check, contentDescription = "Selected", tint = Color.White)
                            }
                        }
                    }
                }
                Spacer(Modifier.height(14.dp))
                // Icon grid.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(6),
                    modifier = Modifier.heightIn(max = 280.dp),
                ) {
                    // Names serve as the lazy grid keys, so they must be unique. Compose rejects
                    // duplicate keys, and the name is also what selectedIcon is compared against.
                    items(ProjectIcons.icons, key = { it.first }) { (name, glyph) ->
                        val chosen = name == selectedIcon
                        // A chosen cell is filled with the selected colour at 0.18 alpha, for
                        // example a solid hue behind a faint wash of itself. Picking a new colour
                        // therefore recolours the highlighted cell as well.
                        Box(
                            modifier = Modifier
                                .padding(4.dp)
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(14.dp))
                                .background(if (chosen) Color(selectedColor).copy(alpha = 0.18f) else ZolaiColors.surfaceHigh)
                                .clickable { selectedIcon = name },
                            contentAlignment = Alignment.Center,
                        ) {
                            // The glyph name doubles as its accessibility description, and the
                            // chosen glyph takes the selected colour while the others stay in the
                            // ink colour.
                            Icon(glyph, contentDescription = name, tint = if (chosen) Color(selectedColor) else ZolaiColors.text)
                        }
                    }
                }
            }
        },
        confirmButton = {
            Text(
                text = tr("OK"),
                style = MaterialTheme.typography.titleSmall,
                color = ZolaiColors.onAccent,
                modifier = Modifier.springClick { onPick(selectedIcon, selectedColor) }
                    .pill(ZolaiColors.accent).padding(horizontal = 22.dp, vertical = 12.dp),
            )
        },
    )
}

/*
 * Shows a modal sheet listing the user's projects so a chat can be filed under one, moved to
 * another, or detached. The project list comes from a ProjectsViewModel as observed state, and
 * every choice calls its moveChat with the chat id and a target project id, or null to detach,
 * then closes the sheet. The new-project row only closes the sheet and hands control to the
 * caller.
 */
/** Bottom sheet to move a chat into a project (or remove it from one). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoveToProjectSheet(chat: Chat, onDismiss: () -> Unit, onNewProject: () -> Unit) {
    // hiltViewModel() resolves the instance from the nearest ViewModelStoreOwner, so the sheet
    // reuses a ProjectsViewModel that owner already holds rather than always creating its own.
    val vm: ProjectsViewModel = hiltViewModel()
    // Because this is read from collectAsState, the sheet recomposes whenever the projects state
    // emits a new list.
    val projects by vm.projects.collectAsState()
    ModalBottomSheet(onDismissRequest = onDismiss, shape = Shapes.sheet, containerColor = ZolaiColors.surface) {
        Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = 12.dp)) {
            Text(tr("Add to project"), style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp))
            // Tapping the project the chat already sits in still calls moveChat with that same id
            // before dismissing.
            projects.forEach { project ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth().clickable { vm.moveChat(chat.id, project.id); onDismiss() }.padding(horizontal = 20.dp, vertical = 10.dp),
                ) {
                    ProjectTile(icon = project.icon, color = project.color, size = 40.dp)
                    Text(project.name, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f).padding(start = 14.dp))
                    // The check mark compares against the Chat passed in, so it reflects the chat
                    // as the caller supplied it, not the result of a move made from this sheet.
                    if (chat.projectId == project.id) Icon(Icons.Default.Check, contentDescription = "In this project", tint = ZolaiColors.accent)
                }
            }
            // onDismiss runs before onNewProject, so the sheet is already asked to close when the
            // caller starts creating a project.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().clickable { onDismiss(); onNewProject() }.padding(horizontal = 20.dp, vertical = 14.dp),
            ) {
                Icon(Icons.Default.Add, null, tint = ZolaiColors.text, modifier = Modifier.size(40.dp).padding(8.dp))
                Text(tr("New project"), style = MaterialTheme.typography.bodyLarge, modifier = Modifier.padding(start = 14.dp))
            }
            // Only offered when the chat belongs to a project; passing null to moveChat detaches
            // it.
            if (chat.projectId != null) {
                Text(
                    tr("Remove from project"),
                    style = MaterialTheme.typography.bodyLarge,
                    color = ZolaiColors.danger,
                    modifier = Modifier.fillMaxWidth().clickable { vm.moveChat(chat.id, null); onDismiss() }.padding(horizontal = 24.dp, vertical = 16.dp),
                )
            }
        }
    }
}

/**
 * Shows one project's icon, name, chat count and chat list. It also offers new chat, edit and
 * delete actions, and all navigation is reported through the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProjectScreen(
    projectId: String,
    onBack: () -> Unit,
    onEdit: () -> Unit,
    onNewChat: (String) -> Unit,
    onChat: (String) -> Unit,
) {
    val vm: ProjectsViewModel = hiltViewModel()
    val project by remember(projectId) { vm.project(projectId) }.collectAsState(null)
    // Keyed on projectId just like the project flow. It starts as an empty list, so the count
    // reads "0 chats" until the first emission.
    val chats by remember(projectId) { vm.chatsIn(projectId) }.collectAsState(emptyList())
    // The sheet and dialog flags use plain remember, so neither is reopened after the activity is
    // recreated.
    var showActions by remember { mutableStateOf(false) }
    var confirmDelete by remember { mutableStateOf(false) }
    // Until the project has emitted, nothing is drawn. Every remember above sits before this
    // return, so the same state slots are created on every composition whether or not the project
    // has loaded.
    val p = project ?: return
    Column(
        Modifier
            .fillMaxSize()
            .background(ZolaiColors.background)
            .statusBarsPadding(),
    ) {
        CenterBar("", onBack) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Customize and More both open the same action sheet.
                PillIconButton(Icons.Outlined.Tune, { showActions = true }, tr("Customize"))
                PillIconButton(Icons.Filled.MoreHoriz, { showActions = true }, tr("More"))
            }
            if (showActions) {
                ModalBottomSheet(
                    onDismissRequest = { showActions = false },
                    containerColor = ZolaiColors.surface,
                ) {
                    Column {
                        // The sheet is closed before navigating, so it does not stay open over the
                        // edit screen.
                        ActionRow(tr("Edit project"), Icons.Filled.Edit, false) { showActions = false; onEdit() }
                        // Delete only closes the sheet and raises confirmDelete. The real deletion
                        // waits for the dialog at the end of this function.
                        ActionRow(tr("Delete project"), Icons.Filled.Delete, true) {
                            showActions = false
                            confirmDelete = true
                        }
                        Spacer(Modifier.height(20.dp))
                    }
                }
            }
        }
        LazyColumn(
            Modifier
                .weight(1f)
                .navigationBarsPadding(),
        ) {
            item {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The detail view shows the same tinted circle as the editor, only larger:
                    // 96dp with a 44dp icon.
                    Box(
                        Modifier
                            .size(96.dp)
                            .clip(CircleShape)
                            .background(Color(p.color).copy(alpha = 0.14f)),
                        contentAlignment = Alignment.Center,
                    ) { Icon(ProjectIcons.icon(p.icon), null, Modifier.size(44.dp), tint = Color(p.color)) }
                }
            }
            item {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A long name is cut to one line with an ellipsis, leaving room for the edit
                    // button beside it.
                    Text(
                        p.name,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        fontSize = MaterialTheme.typography.headlineMedium.fontSize,
                        fontWeight = FontWeight.Bold,
                        color = ZolaiColors.text,
                    )
                    IconButton(onEdit, modifier = Modifier.size(32.dp)) {
                        Icon(Icons.Filled.Edit, tr("Edit"), tint = ZolaiColors.textMuted, modifier = Modifier.size(18.dp))
                    }
                }
            }
            item {
                // Only the noun goes through tr, and it is chosen by count: 1 gives "1 chat",
                // while 0 and 3 give "0 chats" and "3 chats".
                Text(
                    "${chats.size} ${tr(if (chats.size == 1) "chat" else "chats")}",
                    style = MaterialTheme.typography.bodyMedium,
                    color = ZolaiColors.textMuted,
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 8.dp),
                )
            }
            item {
                // The first padding is a margin outside the pill. The padding after clickable is
                // inside it, so that inner space is also tappable. A tap passes this project's id
                // to onNewChat.
                Row(
                    Modifier
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .clip(CircleShape)
                        .background(ZolaiColors.surface)
                        .clickable { onNewChat(p.id) }
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Filled.Add, tr("New chat"), tint = ZolaiColors.text, modifier = Modifier.size(18.dp))
                    Spacer(Modifier.width(8.dp))
                    Text(tr("New chat"), color = ZolaiColors.text, maxLines = 1)
                }
                Spacer(Modifier.height(8.dp))
            }
            // Rows are keyed by chat id, so each row keeps its identity when chats are added,
            // removed or reordered. The index is unused, and no row is ever marked active here.
            itemsIndexed(chats, key = { _, c -> c.id }) { _, chat ->
                ChatRow(
                    title = chat.title,
                    updatedAt = chat.updatedAt,
                    active = false,
                    onClick = { onChat(chat.id) },
                )
            }
        }
    }
    // This dialog is the second step of deletion, after the sheet's Delete action. It names the
    // project so the user can see what will be removed.
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            confirmButton = {
                TextButton({
                    // The dialog is hidden first, then vm.delete is called with the id held in p,
                    // and then onBack leaves a screen whose project is being removed.
                    confirmDelete = false
                    vm.delete(p.id)
                    onBack()
                }) { Text(tr("Delete")) }
            },
            modifier = Modifier.liquidAppear(),
            dismissButton = {
                TextButton({ confirmDelete = false }) { Text(tr("Cancel")) }
            },
            title = { Text(tr("Delete project?")) },
            text = { Text(p.name) },
            containerColor = ZolaiColors.surface,
        )
    }
}

/** The centred top bar of the project screens: back, title, and optional actions at the end. */
@Composable
internal fun CenterBar(title: String, onBack: () -> Unit, actions: @Composable RowScope.() -> Unit = {}) {
    Box(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp), contentAlignment = Alignment.Center) {
        Text(tr(title), style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconAction(Icons.AutoMirrored.Rounded.ArrowBack, tr("Back"), onBack)
            Spacer(Modifier.weight(1f))
            actions()
        }
    }
}

/** A round icon button on a pill surface. */
@Composable
private fun PillIconButton(icon: ImageVector, onClick: () -> Unit, label: String) {
    IconAction(icon, label, onClick, background = ZolaiColors.surfaceHigh)
}

/** One row of the project action sheet; [danger] draws it in the danger colour. */
@Composable
private fun ActionRow(label: String, icon: ImageVector, danger: Boolean, onClick: () -> Unit) {
    val tint = if (danger) ZolaiColors.danger else ZolaiColors.text
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, tint = tint)
        Spacer(Modifier.width(16.dp))
        Text(label, color = tint, style = MaterialTheme.typography.bodyLarge)
    }
}

/** One chat of a project: its title and the day it was last used. */
@Composable
private fun ChatRow(title: String, updatedAt: Long, active: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick)
            .background(if (active) ZolaiColors.surfaceHigh else Color.Transparent)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title.ifBlank { tr("New chat") }, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyLarge)
        Text(dayLabel(updatedAt), color = ZolaiColors.textMuted, style = MaterialTheme.typography.bodySmall)
    }
}

