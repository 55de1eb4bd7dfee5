/*
 * Light markdown rendering for assistant replies: headings (#), bullet lines, **bold** spans and
 * fenced code blocks with a copy button. Text stays selectable.
 */
package com.example.myapplication.ui.screens.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Splitting on ** gives pieces that alternate plain and bold, and odd pieces are bold only when
 * not last, so an unclosed marker stays plain. "a **b** c" gives ["a ", "b", " c"] with b bold; "a
 * **b" gives ["a ", "b"], where index 1 is the last index, so "a b" shows plain with the markers
 * dropped.
 */
private fun boldSpans(line: String): AnnotatedString = buildAnnotatedString {
    val parts = line.split("**")
    parts.forEachIndexed { i, part ->
        if (i % 2 == 1 && i < parts.lastIndex) withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(part) } else append(part)
    }
}

@Composable
fun MarkdownContent(content: String, color: Color) {
    val clipboard = LocalClipboardManager.current
    // Even-numbered pieces are prose, odd-numbered pieces sit inside ``` fences.
    val blocks = content.split("```")
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        blocks.forEachIndexed { index, block ->
            if (index % 2 == 1) {
                // Drops the first line of the block, the text after the opening fence; a block
                // with no newline is kept whole. trimEnd removes the newline before the closing
                // fence.
                val code = block.substringAfter('\n', block).trimEnd()
                Box(Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color(0xFF18181B))) {
                    Text(code, color = Color(0xFFE4E4E7), fontFamily = FontFamily.Monospace, fontSize = 13.sp, modifier = Modifier.padding(12.dp))
                    // Copies the code as displayed, without the dropped first line.
                    IconButton(
                        onClick = { clipboard.setText(AnnotatedString(code)) },
                        modifier = Modifier.align(Alignment.TopEnd),
                        content = `ComposableSingletons$MarkdownContentKt`.`lambda$2140913904`
                    )
                }
            } else if (block.isNotBlank()) {
                SelectionContainer {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        // trim('\n') removes the newlines next to the fences so no empty Text
                        // opens or closes the block; blank lines inside prose still render as
                        // empty lines.
                        block.trim('\n').lines().forEach { raw ->
                            val line = raw.trimEnd()
                            when {
                                // Any number of # gives the same heading style, and no space is
                                // required, so "#tag" becomes a heading. The check runs on the
                                // untrimmed start, so an indented # stays plain text.
                                line.startsWith("#") -> Text(boldSpans(line.trimStart('#').trim()), color = color, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                                // Leading whitespace is dropped before the marker is replaced, so
                                // indented bullets lose their nesting.
                                line.trimStart().startsWith("- ") || line.trimStart().startsWith("* ") ->
                                    Text(boldSpans("•  " + line.trimStart().drop(2)), color = color, fontSize = 16.sp, lineHeight = 24.sp)
                                else -> Text(boldSpans(line), color = color, fontSize = 16.sp, lineHeight = 24.sp)
                            }
                        }
                    }
                }
            }
        }
    }
}
