/*
 * Shows a legal text in a dialog: each heading-and-body pair in sections becomes a numbered
 * section title followed by a card holding its body, placed between a fixed last-updated line and
 * a footer line. Both the dialog's dismiss request and Page receive onClose.
 */
package com.example.myapplication.feature.more

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.example.myapplication.brand.ZolaiColors

@Composable
fun LegalDocument(title: String, sections: List<Pair<String, String>>, onClose: () -> Unit) {
    // With usePlatformDefaultWidth off, the dialog is not held to the platform's default dialog
    // width. With decorFitsSystemWindows off, its content is not inset for the system bars.
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)) {
        Page(title, onClose) {
            Text("Last updated: 23 November 2026", color = ZolaiColors.textMuted, style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(horizontal = 4.dp, vertical = 6.dp))
            // Numbering comes from the list index plus one, so the pair at index 0 with head
            // "Terms" shows as "1. Terms". An empty list leaves only the header and footer lines.
            sections.forEachIndexed { i, (head, body) ->
                SectionTitle("${i + 1}. $head")
                Card { Text(body, color = ZolaiColors.text, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(16.dp)) }
            }
            // The footer is drawn once, after the last section.
            Text("Acme Chat · acmechat.example", color = ZolaiColors.textMuted, style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Medium, modifier = Modifier.padding(16.dp))
        }
    }
}
