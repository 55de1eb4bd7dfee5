/*
 * Shows a modal sheet listing the user's projects so a chat can be filed under one, moved to
 * another, or detached. The project list comes from a ProjectsViewModel as observed state, and
 * every choice calls its moveChat with the chat id and a target project id, or null to detach,
 * then closes the sheet. The new-project row only closes the sheet and hands control to the
 * caller.
 */
package com.example.myapplication.feature.projects

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Chat
import com.example.myapplication.feature.shell.Shapes

/** Bottom sheet to move a chat into a project (or remove it from one). */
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
