/*
 * Renders two kinds of chat attachment in Compose: a horizontally scrolling row of numbered source
 * chips, and a card that summarizes a tool action. The only state either holds is the row's scroll
 * position. Taps go back to the caller through callbacks: a chip passes its source's url to
 * onOpen, and the card calls onClick with no argument, so the caller decides how to open anything.
 * Shared styling comes from the pill, card and springClick modifiers.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material.icons.filled.Android
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Sms
import androidx.compose.material.icons.filled.TaskAlt
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.data.db.Source
import com.example.myapplication.data.db.ToolAction
import com.example.myapplication.feature.shell.card
import com.example.myapplication.feature.shell.pill
import com.example.myapplication.feature.shell.springClick

@Composable
fun SourcePills(sources: List<Source>, onOpen: (String) -> Unit) {
    // The scroll state is remembered, so the row keeps its offset across recompositions.
    val scroll = rememberScrollState()
    Row(
        Modifier.horizontalScroll(scroll),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Numbers come from list position, not from any field of Source, so index 0 shows as "1",
        // followed by two spaces and the title. An empty list gives an empty row.
        sources.forEachIndexed { index, s ->
            val label = "${index + 1}  ${s.title}"
            // Width is capped at 220dp with one ellipsized line, so a long title cannot stretch
            // its chip across the row.
            Text(
                label,
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier
                    .widthIn(max = 220.dp)
                    .springClick { onOpen(s.url) }
                    .pill()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@Composable
fun ToolCard(action: ToolAction, onClick: () -> Unit) {
    // Matching is exact and case-sensitive, so "Maps" or "website" falls to the else branch and
    // shows "Opened in browser".
    val (icon, label) = when (action.type) {
        "calendar" -> Icons.Filled.CalendarMonth to "Calendar · opened to save"
        "alarm" -> Icons.Filled.Alarm to "Clock · alarm"
        "timer" -> Icons.Filled.Timer to "Clock · timer"
        "email" -> Icons.Filled.Email to "Email · ready to send"
        "message" -> Icons.Filled.Sms to "Message · ready to send"
        "call" -> Icons.Filled.Call to "Phone · ready to call"
        "maps" -> Icons.Filled.Map to "Google Maps"
        "media" -> Icons.Filled.PlayCircle to "Opened"
        "task" -> Icons.Filled.TaskAlt to "Acme Assistant tasks · added"
        "build" -> Icons.Filled.Android to "Android app"
        else -> Icons.Filled.OpenInNew to "Opened in browser"
    }
    // A blank url passes enabled = false, so the card still renders but its click is not enabled.
    // Because onClick has no parameter, the caller must bind it to this action.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .springClick(
                enabled = action.url.isNotBlank(),
                onClick = onClick,
            )
            .card(RoundedCornerShape(24.dp))
            .padding(14.dp),
    ) {
        // The icon has a null content description, so only the caption and title beside it
        // describe the action.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.size(40.dp).pill(ZolaiColors.accentSoft),
        ) { Icon(icon, null, Modifier.size(20.dp), tint = ZolaiColors.onAccentSoft) }
        Column(Modifier.padding(start = 12.dp)) {
            Text(label, style = MaterialTheme.typography.labelMedium, color = ZolaiColors.textMuted)
            // The title is capped at two lines. The detail line below has no maxLines and can wrap
            // to any length.
            Text(action.title, style = MaterialTheme.typography.titleSmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
            // Website actions don't show their detail line
            if (action.detail.isNotBlank() && action.type != "website")
                Text(action.detail, style = MaterialTheme.typography.bodySmall, color = ZolaiColors.textMuted)
        }
    }
}
