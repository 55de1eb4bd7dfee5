/*
 * Draws one file grid cell per index from the tool-action and message pair there, wrapping
 * FileCard for the action in a clickable box aligned to the top start.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.ToolAction

internal class FileContent(
    private val items: List<Pair<ToolAction, Message>>,
    private val onOpen: (Message) -> Unit
) {
    // File card for the tool action; tapping it opens the message it came from.
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // Both halves are needed: the action decides what FileCard shows, and m is captured by the
        // click lambda.
        val (action, m) = items[index]
        Box(
            modifier = Modifier.clickable { onOpen(m) },
            contentAlignment = Alignment.TopStart
        ) { FileCard(action) }
    }
}
