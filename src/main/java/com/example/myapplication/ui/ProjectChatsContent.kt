/*
 * Draws one project card as a composable object: a header row with an icon, the project name, a
 * chat count and a View/Close label. When expanded, the card adds a divider and then one clickable
 * title row per chat. It keeps no state of its own. Expansion, the chat list and the project name
 * all come from constructor values, and tapping a title passes that chat to onOpenChat.
 */
package com.example.myapplication.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import com.example.myapplication.data.models.ChatSession

private class ProjectChatsContent(
    private val expanded: Boolean,
    private val colors: ColorScheme,
    private val members: List<ChatSession>,
    private val project: String,
    private val onOpenChat: (ChatSession) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(17.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                WorkspaceIcon(Icons.Filled.Folder)
                Spacer(Modifier.width(13.dp))
                // Weight 1f gives this column the width left after the icon and the action label,
                // so long project names wrap and then ellipsize instead of pushing the label out
                // of the row.
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(
                        text = project,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // Singular only when the count is exactly 1: one member gives "1 chat", zero
                    // gives "0 chats" and three give "3 chats".
                    Text(
                        text = members.size.toString() + if (members.size == 1) " chat" else " chats",
                        style = MaterialTheme.typography.bodySmall,
                        color = colors.onSurfaceVariant,
                    )
                }
                // Only the text follows the expanded flag; no click handler is attached to the
                // header row here.
                Text(
                    text = if (expanded) "Close" else "View",
                    color = colors.primary,
                    style = MaterialTheme.typography.labelLarge,
                )
            }

            if (expanded) {
                Spacer(Modifier.height(12.dp))
                HorizontalDivider(
                    color = colors.outlineVariant.copy(alpha = 0.45f),
                )

                // An empty project shows this hint in place of rows, and the forEach below then
                // draws nothing.
                if (members.isEmpty()) {
                    Text(
                        text = "Move a chat here using the list below.",
                        style = MaterialTheme.typography.bodyMedium,
                        color = colors.onSurfaceVariant,
                        modifier = Modifier.padding(top = 14.dp),
                    )
                }

                // Rows follow the order of members, one per session, with each title cut to a
                // single line.
                members.forEach { session ->
                    Text(
                        text = session.title,
                        style = MaterialTheme.typography.bodyMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = remember(onOpenChat, session) { { onOpenChat(session) } })
                            .padding(vertical = 13.dp),
                    )
                }
            }
        }
    }
}
