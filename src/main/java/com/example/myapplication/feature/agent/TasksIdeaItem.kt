/*
 * Renders one idea from a list as a rounded, clickable card that shows the translated title and a
 * muted time label. A TasksIdeaItem holds the idea list, the shared editing state, a context and
 * the notification-permission launcher, and is invoked once per index from a lazy list. Clicking a
 * card runs an EditIdeaAction built from that idea and those shared values.
 */
package com.example.myapplication.feature.agent

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiTask

internal class TasksIdeaItem(
    private val items: List<Idea>,
    private val context: Context,
    private val notifyPermission: androidx.activity.compose.ManagedActivityResultLauncher<String, Boolean>,
    private val editing: MutableState<ApiTask?>
) {
    
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        // The index must lie within items, or this throws IndexOutOfBoundsException.
        val idea = items[index]
        val shape = RoundedCornerShape(16.dp)
        // The click handler is rebuilt only when the idea, context or launcher changes.
        val onClick = remember(idea, context, notifyPermission) {
            TasksScreenAddIdea(idea, editing = this.editing, context = this.context, notifyPermission = this.notifyPermission)
        }
        // Clip comes before background and clickable so both the fill and the click ripple stay
        // inside the rounded corners, and padding comes last so the padded area is clickable too.
        val ideaModifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(ZolaiColors.surfaceHigh, RectangleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 14.dp)
        Row(
            modifier = ideaModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val ideaText = idea.title
            // Weight 1f gives the title all width the time label leaves, so the time sits at the
            // row's right end.
            val ideaWeightModifier = Modifier.weight(1f)
            Text(
                text = tr(ideaText),
                modifier = ideaWeightModifier,
                style = MaterialTheme.typography.bodyLarge
            )
            // Unlike the title, the time is shown as stored, without going through tr.
            Text(
                text = idea.time,
                style = MaterialTheme.typography.bodySmall,
                color = ZolaiColors.textMuted
            )
        }
    }
}
