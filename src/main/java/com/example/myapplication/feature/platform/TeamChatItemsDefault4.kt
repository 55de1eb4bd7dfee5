/*
 * Draws one list message as a rounded bubble, fetching it by index from the list given at
 * construction. A full-width row pushes the bubble to the end for the user's own messages and to
 * the start for others. Inside, a column stacks an author-and-time line above the message text.
 */
package com.example.myapplication.feature.platform

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.data.net.ApiTeamMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Chat bubble for one team message; own messages are aligned to the end.
class TeamChatItemsDefault4(private val items: List<ApiTeamMessage>) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must be within the captured list, or the lookup
        // throws.
        val message = items[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (message.mine) Arrangement.End else Arrangement.Start
        ) {
            // Clip and border share this one shape so that the fill and the outline follow the
            // same 20 dp corners.
            val shape = RoundedCornerShape(20.dp)
            // Width is capped at 320 dp. Clip comes before background so the fill is rounded, and
            // padding comes last so the text sits inside the border.
            Column(
                modifier = Modifier
                    .widthIn(max = 320.dp)
                    .clip(shape)
                    .background(if (message.mine) ZolaiColors.surfaceHigh else ZolaiColors.surface)
                    .border(1.dp, ZolaiColors.outline, shape)
                    .padding(horizontal = 14.dp, vertical = 10.dp)
            ) {
                // AI messages always get the fixed label. Otherwise the name is shown, falling
                // back to by when the name is empty or only whitespace.
                val author = if (message.ai) "\u2728 Zolai GPT" else message.name.ifBlank { message.by }
                // at is read as epoch milliseconds. Zero or negative values show no time;
                // otherwise a middle dot and 24-hour time in the device's time zone follow the
                // author, for example " · 14:05". A new formatter is created on every composition.
                val time = if (message.at > 0L) {
                    " \u00b7 " + SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(message.at))
                } else {
                    ""
                }
                // Author and time share one muted label line.
                Text(
                    author + time,
                    color = ZolaiColors.textMuted,
                    style = MaterialTheme.typography.labelMedium
                )
                // A small top padding separates the body text from the label above.
                Text(
                    message.text,
                    modifier = Modifier.padding(top = 2.dp),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}
