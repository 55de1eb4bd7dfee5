/*
 * Compose pieces for a chat message: an export menu whose rows depend on what the message text
 * contains, and a list of follow-up prompts. Both only report the chosen value through onPick and
 * do nothing else with it.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SubdirectoryArrowRight
import androidx.compose.material.icons.outlined.Archive
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.PictureAsPdf
import androidx.compose.material.icons.outlined.Subtitles
import androidx.compose.material.icons.outlined.TableChart
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.MenuRow
import java.util.regex.Pattern

// Export menu rows for a message; subtitle, ZIP and Excel rows only appear when the text
// contains a subtitle block, a code block or a Markdown table.
@Composable fun ExportRows(text: String, onPick: (String) -> Unit) {
    // Group 1 of the first fence tagged srt or vtt becomes both the label suffix and the value
    // sent to onPick; the \b rejects tags like ```srtx. Each check re-runs only when text changes.
    val subtitleFormat = remember(text) { Regex("```(srt|vtt)\\b").find(text)?.groupValues?.get(1) }
    // Any triple backtick counts, so a subtitle fence also shows the ZIP row.
    val hasCode = remember(text) { text.contains("```") }
    val hasTable = remember(text) {
        // Multiline mode needs a line bounded by pipes followed directly by a separator line of at
        // least two dashes, so "| a | b |\n|---|---|" matches but a lone pipe row does not.
        Pattern.compile("(?m)^\\s*\\|.*\\|\\s*$\\n\\s*\\|?\\s*:?-{2,}").matcher(text).find()
    }
    if (subtitleFormat != null) {
        MenuRow(Icons.Outlined.Subtitles, tr("Save subtitles") + " (." + subtitleFormat + ")", { onPick(subtitleFormat) })
    }
    if (hasCode) MenuRow(Icons.Outlined.Archive, tr("Save code as ZIP"), { onPick("zip") })
    // PDF and Word rows are always shown; the optional rows are placed around them in this fixed
    // order.
    MenuRow(Icons.Outlined.PictureAsPdf, tr("Save as PDF"), { onPick("pdf") })
    MenuRow(Icons.Outlined.Description, tr("Save as Word"), { onPick("docx") })
    if (hasTable) MenuRow(Icons.Outlined.TableChart, tr("Save table as Excel"), { onPick("xlsx") })
}

/**
 * Each row sends its own string to onPick; an empty list renders an empty column.
 */
@Composable
private fun FollowUps(list: List<String>, onPick: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(top = 6.dp)) {
        list.forEachIndexed { i, s ->
            if (i > 0) HorizontalDivider(color = ZolaiColors.outline)
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).clickable { onPick(s) }
                    .padding(horizontal = 4.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Filled.SubdirectoryArrowRight, null, Modifier.size(20.dp), tint = ZolaiColors.textMuted)
                // weight(1f) gives the text the width left after the 20dp icon.
                Text(s, Modifier.padding(start = 12.dp).weight(1f), style = MaterialTheme.typography.bodyLarge)
            }
        }
    }
}
