/*
 * Renders the card for the task at a given index: a rounded, bordered column with the title and
 * schedule line beside an on/off switch, an optional preview of the last result with its
 * timestamp, and a row of Run, Edit and Delete buttons. Switch, Run and Delete pass the task to
 * the view model. Edit only writes the task into the shared editing state. The running state is
 * shared by every card: while it holds any non-null value all Run buttons are disabled, and the
 * card whose id matches it shows an ellipsis.
 */
package com.example.myapplication.feature.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiTask
import java.text.DateFormat
import java.util.Date
import java.util.regex.Pattern

// Card shown for one scheduled task in the task list.
internal class TasksItemContent(
    private val items: List<ApiTask>,
    private val vm: TasksViewModel,
    private val running: State<*>,
    private val editing: MutableState<ApiTask?>,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        // The index must fall within items, or the list lookup throws IndexOutOfBoundsException.
        val t = items[index]

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(color = ZolaiColors.surface)
                .border(
                    width = 1.dp,
                    color = ZolaiColors.outline.copy(alpha = 0.6f),
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = t.title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.titleMedium
                    )

                    // The marker prefix appears only when `when` is non-null and non-blank, and
                    // the hourly note only when hourly is exactly true, so null counts as false.
                    // For example, with a blank `when`, time "08:00" and hourly true, the line
                    // reads "08:00 · Every hour · " followed by the days label.
                    Text(
                        text = (if (!t.`when`.isNullOrBlank()) "\uD83D\uDD14 " else "") +
                                t.time +
                                (if (t.hourly == true) " · ${tr("Every hour")}" else "") +
                                " · " + daysLabel(t.days),
                        color = ZolaiColors.textMuted,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // The switch is controlled by t.on, so a tap changes it only once a task with the
                // updated flag reaches this card.
                Switch(
                    checked = t.on,
                    onCheckedChange = { vm.setOn(t, it) }
                )
            }

            val last = t.last
            if (last != null) {
                Spacer(Modifier.height(10.dp))

                // Strip markdown markers from the result preview
                val cleaned = Pattern.compile("[*#_`]+")
                    .matcher(last.text)
                    .replaceAll("")

                Text(
                    text = cleaned,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 8,
                    style = MaterialTheme.typography.bodyMedium
                )

                // Date reads last.at as milliseconds since the epoch, and the result is formatted
                // as a medium date with a short time in the default locale.
                val date = DateFormat
                    .getDateTimeInstance(
                        DateFormat.MEDIUM,
                        DateFormat.SHORT
                    )
                    .format(Date(last.at))

                Text(
                    text = date,
                    color = ZolaiColors.textMuted,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(
                    onClick = { vm.runNow(t) },
                    enabled = (running.value == null)
                ) {
                    // The ellipsis shows only on the card whose id equals the running value; other
                    // cards keep the translated label but stay disabled.
                    Text(if (running.value == t.id) "…" else tr("Run"))
                }

                TextButton(
                    onClick = { editing.value = t }
                ) {
                    Text(tr("Edit"))
                }

                TextButton(
                    onClick = { vm.delete(t) }
                ) {
                    Text(tr("Delete"))
                }
            }
        }
    }
}
