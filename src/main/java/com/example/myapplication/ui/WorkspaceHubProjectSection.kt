/*
 * Renders one project as a clickable card whose body lists that project's chats only while it is
 * the expanded project. The name comes from items by index, the chats from filtering chatsState
 * through the assigned map, and expansion from expandedProjectState. That state holds at most one
 * project name, so expanding one project collapses any other. Reading both MutableState values
 * during composition makes the row recompose when either changes.
 */
package com.example.myapplication.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.myapplication.data.models.ChatSession

// Lazy list row for one project; clicking it toggles whether the project is expanded.
public class WorkspaceHubProjectSection(
    private val items: List<String>,
    private val colors: ColorScheme,
    private val chatsState: MutableState<List<ChatSession>>,
    private val assigned: Map<String, String>,
    private val expandedProjectState: MutableState<String?>,
    private val onOpenChat: (ChatSession) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val project = items[index]
        // A chat appears here only if its id maps to exactly this project name; unassigned chats
        // never appear.
        val chats = chatsState.value.filter { assigned[it.id] == project }
        val expanded = expandedProjectState.value == project
        // Expanded cards use surfaceVariant at alpha 0.72, collapsed ones at 0.48.
        val containerColor = colors.surfaceVariant.copy(alpha = if (expanded) 0.72f else 0.48f)
        val shape = RoundedCornerShape(22.dp)
        val modifier = Modifier.fillMaxWidth()
        // The lambda captures expanded, so it is rebuilt when expansion flips. Clicking an
        // expanded project stores null, and clicking a collapsed one stores its name.
        val it = remember(expanded, project) {
            {
                expandedProjectState.value = if (expanded) null else project
            }
        }
        Surface(
            onClick = it,
            modifier = modifier,
            shape = shape,
            color = containerColor
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Text(
                    text = project,
                    color = colors.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
                // With no chats the caption reads Open; with three it reads 3 chats.
                val caption = if (chats.isEmpty()) "Open" else "${chats.size} chats"
                Text(
                    text = caption,
                    color = colors.primary,
                    style = MaterialTheme.typography.labelMedium
                )
                if (expanded) {
                    chats.forEach { chat ->
                        WorkspaceChatCard(chat, project, onClick = { onOpenChat(chat) })
                    }
                }
            }
        }
    }
}
