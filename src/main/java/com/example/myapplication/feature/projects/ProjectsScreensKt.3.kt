/*
 * Builds the Compose UI for one project's page: a header for the project, a recent-chats section,
 * and an overflow menu for editing or deleting it. projectItems adds items to a lazy list in a
 * fixed order: the header, then a section title, then an empty-state note when there are no chats,
 * then one row per chat. projectMenuBox drives two Boolean states that the caller owns. It toggles
 * menuOpen for the dropdown and only ever sets deleteDialog to true. Every user action leaves
 * through a callback, and nothing here reads or writes stored data.
 */
package com.example.myapplication.feature.projects

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.EditNote
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.example.myapplication.R
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.Project
import com.example.myapplication.feature.shell.IconAction
import com.example.myapplication.feature.shell.MenuRow
import com.example.myapplication.feature.shell.ZolaiMenu
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.shell.springClick

/**
 * This is the single write point for the Boolean flags. Assigning value makes any composable that
 * reads that state recompose.
 */
private fun setFlag(target: MutableState<Boolean>, value: Boolean) { target.value = value }

@Composable
private fun projectMenuBox(
    menuOpen: MutableState<Boolean>,
    onEdit: () -> Unit,
    deleteDialog: MutableState<Boolean>,
) {
    Box(contentAlignment = Alignment.TopStart) {
        IconAction(
            Icons.Outlined.MoreVert,
            "More",
            onClick = { setFlag(menuOpen, true) },
            tint = ZolaiColors.surface,
        )
        // expanded mirrors menuOpen, so the menu shows exactly while the flag is true. Dismissing
        // the menu resets the flag.
        ZolaiMenu(
            expanded = menuOpen.value,
            onDismiss = { setFlag(menuOpen, false) },
        ) {
            // Each row closes the menu before acting. This keeps the dropdown from staying open
            // behind the edit flow or behind whatever the caller shows when deleteDialog becomes
            // true.
            MenuRow(
                Icons.Outlined.Edit,
                tr("Edit project"),
                onClick = { setFlag(menuOpen, false); onEdit() },
            )
            MenuRow(
                Icons.Outlined.Delete,
                tr("Delete project"),
                tint = ZolaiColors.danger,
                onClick = { setFlag(menuOpen, false); setFlag(deleteDialog, true) },
            )
        }
    }
}

/**
 * This function is not composable itself. It only registers lazy items, and their bodies compose
 * later as they scroll into view.
 */
private fun LazyListScope.projectItems(
    p: Project,
    onAddChat: (Project) -> Unit,
    instructionsClick: () -> Unit,
    projectChats: State<List<Chat>>,
    onChatClick: (Chat) -> Unit,
) {
    item { projectItem(p, onAddChat, instructionsClick) }
    item { SectionHeader(stringResource(R.string.projects_recent_chats)) }
    // With an empty list, this note is added and the items call below adds nothing. The section
    // then holds exactly three items: header, title and note.
    if (projectChats.value.isEmpty()) {
        item {
            Text(
                stringResource(R.string.project_no_chats),
                modifier = Modifier.padding(20.dp, 8.dp),
                color = ZolaiColors.textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
    // Lazy list keys must be unique, and a repeated key throws. distinctBy keeps the first chat
    // for each id, so ids [7, 3, 7] produce two rows, 7 then 3.
    items(projectChats.value.distinctBy { it.id }, key = { it.id }) { chat ->
        chatListItem(chat) { onChatClick(chat) }
    }
}

// Project header: tile, name, "new chat" pill and, when set, a tappable instructions card.
@Composable
private fun projectItem(
    project: Project,
    onAddChat: (Project) -> Unit,
    instructionsClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ProjectTile(project.icon, project.color, 72.dp)
        Text(
            project.name,
            modifier = Modifier.padding(top = 12.dp),
            style = MaterialTheme.typography.headlineSmall,
        )
        // springClick comes before the trailing padding, so taps anywhere on the pill call
        // onAddChat, including the padded area.
        Row(
            modifier = Modifier
                .padding(top = 18.dp)
                .fillMaxWidth()
                .springClick { onAddChat(project) }
                .pill(ZolaiColors.surface)
                .border(1.dp, ZolaiColors.outline, CircleShape)
                .padding(horizontal = 20.dp, vertical = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative, so contentDescription is null. The text next to it carries
            // the meaning.
            Icon(Icons.Outlined.EditNote, contentDescription = null, tint = ZolaiColors.textMuted)
            Text(
                "  New chat in " + project.name,
                color = ZolaiColors.textMuted,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        // isNotBlank hides the card when the instructions are empty or whitespace only, for
        // example "   ".
        if (project.instructions.isNotBlank()) {
            // clickable comes before the inner 16 dp padding, so a tap anywhere inside the card
            // calls instructionsClick.
            Column(
                modifier = Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth()
                    .pill(ZolaiColors.surfaceHigh, RoundedCornerShape(22.dp))
                    .clickable(onClick = instructionsClick)
                    .padding(16.dp),
            ) {
                Text(
                    tr("Instructions"),
                    color = ZolaiColors.textMuted,
                    style = MaterialTheme.typography.labelLarge,
                )
                // Long instructions are cut to four lines with a trailing ellipsis, so the header
                // keeps a bounded height.
                Text(
                    project.instructions,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
