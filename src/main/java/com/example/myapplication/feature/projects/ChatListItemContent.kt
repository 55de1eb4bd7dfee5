/*
 * Draws one row of a lazy chat list: it takes the chat at the given position, makes the full-width
 * row tappable so a tap hands that chat to onChat, and stacks its title above a muted dayLabel of
 * its update time.
 */
package com.example.myapplication.feature.projects

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.data.db.Chat

@Composable
@OptIn(ExperimentalFoundationApi::class)
private fun androidx.compose.foundation.lazy.LazyItemScope.ChatListItemContent(
    index: Int,
    items: List<Chat>,
    onChat: (Chat) -> Unit,
) {
    // index must lie in 0 until items.size, or this lookup throws IndexOutOfBoundsException.
    val chat = items[index]
    // The click modifier comes before padding, so the tap target also covers the padded margin.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = { onChat(chat) })
            .padding(horizontal = 24.dp, vertical = 12.dp),
    ) {
        Text(
            chat.title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyLarge,
        )
        Text(
            dayLabel(chat.updatedAt),
            color = ZolaiColors.textMuted,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
