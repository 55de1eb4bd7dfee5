/*
 * Draws one row of a lazy project list: the project at the given position appears as a ProjectTile
 * beside its name and a muted dayLabel of its update time, and a tap anywhere on the row passes
 * only the project id to onOpen.
 */
package com.example.myapplication.feature.projects

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.data.db.Project

@Composable
private fun androidx.compose.foundation.lazy.LazyItemScope.ProjectItemContent(
    index: Int,
    items: List<Project>,
    onOpen: (String) -> Unit,
) {
    // Throws IndexOutOfBoundsException unless index is within items.
    val project = items[index]
    // Clickable sits before padding, so the whole padded row responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onOpen(project.id) })
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ProjectTile(icon = project.icon, color = project.color)
        Column(modifier = Modifier.padding(start = 16.dp)) {
            // One line with an ellipsis keeps long names from making the row taller.
            Text(
                project.name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                dayLabel(project.updatedAt),
                color = ZolaiColors.textMuted,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
