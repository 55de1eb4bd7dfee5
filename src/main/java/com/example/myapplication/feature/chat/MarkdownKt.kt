/*
 * Turns a markdown string into a Compose column of styled blocks. MarkdownParser.parse splits the
 * text into MdBlock values, and each block is routed by its type to Text, ListRow, CodeBlock or
 * MarkdownTable. Inline text is styled by MarkdownParser.inline, which gets the link handler from
 * LocalOpenLink. ListRow rewrites task-list bullets into checkbox markers before it lays out the
 * row.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.myapplication.brand.ZolaiColors

/* Renders text as lightweight markdown: headings, lists (nested and task), quotes,
 * rules, tables and code blocks; inline marks and links are styled by MarkdownParser. */
@Composable
fun MarkdownText(markdown: String, modifier: Modifier = Modifier) {
    // Keyed on the markdown string, so the text is parsed again only when it changes and other
    // recompositions reuse the cached blocks.
    val blocks = remember(markdown) { MarkdownParser.parse(markdown) }
    // Read once here and passed to every inline call, so links in all blocks go through the same
    // handler.
    val openLink = LocalOpenLink.current
    val body = MaterialTheme.typography.bodyLarge
    Column(modifier, verticalArrangement = Arrangement.spacedBy(10.dp)) {
        for (block in blocks) when (block) {
            is MdBlock.Heading -> Text(
                MarkdownParser.inline(block.text, openLink),
                style = if (block.level <= 2) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(top = 4.dp)
            )
            is MdBlock.Paragraph -> Text(MarkdownParser.inline(block.text, openLink), style = body)
            is MdBlock.Bullet -> ListRow("•", block.text, block.depth)
            is MdBlock.Numbered -> ListRow("${block.number}.", block.text, block.depth)
            is MdBlock.Quote -> Row(Modifier.fillMaxWidth().height(IntrinsicSize.Min), verticalAlignment = Alignment.Top) {
                // IntrinsicSize.Min on the row gives it a bounded height, and fillMaxHeight then
                // stretches this 3dp bar to match the quote text.
                Box(Modifier.width(3.dp).fillMaxHeight().background(ZolaiColors.outline))
                Text(MarkdownParser.inline(block.text, openLink), style = body, color = ZolaiColors.textMuted, modifier = Modifier.padding(start = 12.dp))
            }
            is MdBlock.Code -> CodeBlock(block)
            is MdBlock.Table -> MarkdownTable(block)
            MdBlock.Rule -> HorizontalDivider(color = ZolaiColors.outline)
        }
    }
}

@Composable
private fun ListRow(marker: String, text: String, depth: Int) {
    val openLink = LocalOpenLink.current
    // Task list items ("[ ] ", "[x] ", "[X] ") are shown with a checkbox marker instead of a bullet.
    if (marker == "•" && (text.startsWith("[ ] ") || text.startsWith("[x] ") || text.startsWith("[X] "))) {
        // Here text[1] is the character inside the brackets: a space gives an empty box and x or X
        // gives a checked one. Because the new marker is not "•", the recursive call does not
        // match again, so "[x] Buy milk" renders once as "☑" plus "Buy milk".
        ListRow(if (text[1] == ' ') "☐" else "☑", text.substring(4), depth)
        return
    }
    val body = MaterialTheme.typography.bodyLarge
    // Each nesting level indents by 16dp, so depth 2 starts 32dp in.
    Row(verticalAlignment = Alignment.Top, modifier = Modifier.padding(start = (depth * 16).dp)) {
        // The fixed 24dp marker column keeps item text aligned whether the marker is "•", "9." or
        // "10.".
        Text(marker, style = body, modifier = Modifier.width(24.dp))
        Text(MarkdownParser.inline(text, openLink), style = body)
    }
}
