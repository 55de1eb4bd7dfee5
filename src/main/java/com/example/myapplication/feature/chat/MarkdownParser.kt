/*
 * Splits markdown into the blocks MarkdownText draws (headings, paragraphs, bullets, numbered
 * items, quotes, rules, fenced code and tables) and styles inline marks: bold, italic, strike,
 * inline code and [text](url) links, with bare links, e-mail addresses and phone numbers made
 * clickable through appendLinked.
 */
package com.example.myapplication.feature.chat

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.example.myapplication.brand.ZolaiColors

/** One block of a markdown text. */
sealed interface MdBlock {
    data class Heading(val level: Int, val text: String) : MdBlock
    data class Paragraph(val text: String) : MdBlock
    data class Bullet(val text: String, val depth: Int) : MdBlock
    data class Numbered(val number: Int, val text: String, val depth: Int) : MdBlock
    data class Quote(val text: String) : MdBlock
    data object Rule : MdBlock
    data class Code(val language: String, val code: String) : MdBlock
    /** [align] holds 'l', 'c' or 'r' per column. */
    data class Table(val header: List<String>, val rows: List<List<String>>, val align: List<Char>) : MdBlock
}

/**
 * The parser keeps no state of its own. The Regex fields are shared read-only, so parse and inline
 * can be called on any thread and in any order.
 */
object MarkdownParser {
    /**
     * The closing run of '#' is dropped. For example, "## Setup ##" gives level 2 and the text
     * "Setup".
     */
    private val heading = Regex("^(#{1,6})\\s+(.*?)(?:\\s+#+)?\\s*$")
    private val bullet = Regex("^(\\s*)[-*+]\\s+(.*)$")
    private val numbered = Regex("^(\\s*)(\\d{1,9})[.)]\\s+(.*)$")
    /**
     * This matches a line made of at least three of the same '-', '*' or '_', with spaces allowed
     * between them, such as "- - -" or "***".
     */
    private val rule = Regex("^\\s{0,3}([-*_])(\\s*\\1){2,}\\s*$")
    /**
     * Group 2 is the word right after the fence, so "```kotlin title" gives the language "kotlin".
     * The rest of the line is ignored.
     */
    private val fence = Regex("^\\s*(```|~~~)\\s*([\\w+#.-]*).*$")
    /**
     * This matches cells of dashes with optional colons, and the outer pipes are optional. For
     * example, "|:--|--:|" matches.
     */
    private val separator = Regex("^\\s*\\|?\\s*:?-{1,}:?\\s*(\\|\\s*:?-{1,}:?\\s*)*\\|?\\s*$")

    /**
     * The order of the when cases matters. Fences come first, so lines inside code are never
     * parsed. The rule case comes before bullet, so "- - -" is a rule and not a bullet. Any line
     * that matches no case joins the pending paragraph until a blank line or another block starts.
     */
    fun parse(markdown: String): List<MdBlock> {
        // In Java regexes '.' does not match '\r', so a leftover '\r' at a line end would make
        // matchEntire fail for every line pattern.
        val lines = markdown.replace("\r\n", "\n").split('\n')
        val blocks = mutableListOf<MdBlock>()
        val paragraph = mutableListOf<String>()
        // endParagraph runs before each other block and at the end, so paragraphs keep their place
        // among the blocks.
        fun endParagraph() {
            if (paragraph.isNotEmpty()) blocks += MdBlock.Paragraph(paragraph.joinToString("\n"))
            paragraph.clear()
        }
        var i = 0
        while (i < lines.size) {
            val line = lines[i]
            val open = fence.matchEntire(line)
            when {
                open != null -> {
                    endParagraph()
                    val mark = open.groupValues[1]
                    val code = mutableListOf<String>()
                    i++
                    // An unclosed fence (still streaming) runs to the end of the text.
                    while (i < lines.size && !lines[i].trim().startsWith(mark)) code += lines[i++]
                    blocks += MdBlock.Code(open.groupValues[2], code.joinToString("\n"))
                }
                line.isBlank() -> endParagraph()
                // A table needs a header starting with '|' and a separator on the next line. For
                // example, "| a | b |" followed by "|---|:-:|" gives header [a, b] and align [l,
                // c]. Without the separator, the line stays paragraph text.
                line.trimStart().startsWith("|") && i + 1 < lines.size && separator.matches(lines[i + 1]) -> {
                    endParagraph()
                    val header = cells(line)
                    val align = cells(lines[i + 1]).map {
                        when {
                            it.startsWith(":") && it.endsWith(":") -> 'c'
                            it.endsWith(":") -> 'r'
                            else -> 'l'
                        }
                    }
                    // This skips the header and the separator. The row cell counts are not matched
                    // to the header.
                    i += 2
                    val rows = mutableListOf<List<String>>()
                    while (i < lines.size && lines[i].trimStart().startsWith("|")) rows += cells(lines[i++])
                    blocks += MdBlock.Table(header, rows, align)
                    // The continue skips the i++ at the bottom, because i already points past the
                    // table.
                    continue
                }
                rule.matches(line) -> { endParagraph(); blocks += MdBlock.Rule }
                // The line is tested trimmed, so an indented "  # x" is still a heading.
                // matchEntire cannot return null here, because matches just succeeded on the same
                // string.
                heading.matches(line.trim()) -> {
                    endParagraph()
                    val m = heading.matchEntire(line.trim())!!
                    blocks += MdBlock.Heading(m.groupValues[1].length, m.groupValues[2])
                }
                bullet.matches(line) -> {
                    endParagraph()
                    val m = bullet.matchEntire(line)!!
                    blocks += MdBlock.Bullet(m.groupValues[2], depth(m.groupValues[1]))
                }
                numbered.matches(line) -> {
                    endParagraph()
                    val m = numbered.matchEntire(line)!!
                    // At most nine digits are matched, so toInt always fits an Int. The written
                    // number is kept, so "3) x" gives 3.
                    blocks += MdBlock.Numbered(m.groupValues[2].toInt(), m.groupValues[3], depth(m.groupValues[1]))
                }
                line.trimStart().startsWith(">") -> {
                    endParagraph()
                    val quote = mutableListOf<String>()
                    // Consecutive '>' lines become one quote. Only one '>' and one space are
                    // stripped, so ">> x" keeps its inner '>'.
                    while (i < lines.size && lines[i].trimStart().startsWith(">")) {
                        quote += lines[i++].trimStart().removePrefix(">").removePrefix(" ")
                    }
                    blocks += MdBlock.Quote(quote.joinToString("\n"))
                    continue
                }
                else -> paragraph += line.trimEnd()
            }
            i++
        }
        endParagraph()
        return blocks
    }

    // Two spaces (or a tab) of indent are one nesting level.
    private fun depth(indent: String) = indent.replace("\t", "  ").length / 2

    /**
     * For example, "| a | b |" gives [a, b].
     */
    private fun cells(line: String): List<String> =
        line.trim().removePrefix("|").removeSuffix("|").split('|').map { it.trim() }

    /**
     * The groups are: 1 and 2 for bold, 3 for strike, 4 for code, 5 and 6 for link text and url,
     * and 7 and 8 for italic. At one position the earlier alternative wins, so "**" is bold before
     * a single '*' is tried. The lookarounds keep "2*3*4" and snake_case plain.
     */
    private val inlineMark = Regex(
        "\\*\\*(.+?)\\*\\*|__(.+?)__|~~(.+?)~~|`([^`]+)`|\\[([^\\]]+)]\\(([^)\\s]+)\\)|(?<![\\w*])\\*(?!\\s)(.+?)(?<!\\s)\\*(?!\\w)|(?<!\\w)_(?!\\s)(.+?)(?<!\\s)_(?!\\w)"
    )

    /** Inline marks of [text] as styled text; links call [openLink]. */
    fun inline(text: String, openLink: (String) -> Unit): AnnotatedString = buildAnnotatedString {
        appendInline(this, text, openLink)
    }

    /**
     * Plain text between matches goes through appendLinked. Bold, strike and italic recurse
     * through styled, so nested marks work. Code and link text are appended as they are.
     */
    private fun appendInline(out: AnnotatedString.Builder, text: String, openLink: (String) -> Unit) {
        var index = 0
        for (m in inlineMark.findAll(text)) {
            out.appendLinked(text.substring(index, m.range.first), openLink)
            val g = m.groupValues
            when {
                // Only one of g[1] and g[2] is non-empty, so joining them gives the matched text.
                g[1].isNotEmpty() || g[2].isNotEmpty() -> styled(out, SpanStyle(fontWeight = FontWeight.Bold), g[1] + g[2], openLink)
                g[3].isNotEmpty() -> styled(out, SpanStyle(textDecoration = TextDecoration.LineThrough), g[3], openLink)
                g[4].isNotEmpty() -> {
                    val at = out.pushStyle(SpanStyle(fontFamily = FontFamily.Monospace, background = ZolaiColors.surfaceHigh))
                    out.append(g[4])
                    out.pop(at)
                }
                g[5].isNotEmpty() -> {
                    val target = g[6]
                    // A click calls openLink(target) and does not open the system viewer directly.
                    val link = out.pushLink(LinkAnnotation.Clickable(target, linkStyles()) { openLink(target) })
                    out.append(g[5])
                    out.pop(link)
                }
                else -> styled(out, SpanStyle(fontStyle = FontStyle.Italic), g[7] + g[8], openLink)
            }
            // The next plain run starts right after this match.
            index = m.range.last + 1
        }
        out.appendLinked(text.substring(index), openLink)
    }

    /**
     * The pushStyle and pop pair wraps the recursive call, so the inner marks add to this style.
     */
    private fun styled(out: AnnotatedString.Builder, style: SpanStyle, text: String, openLink: (String) -> Unit) {
        val at = out.pushStyle(style)
        appendInline(out, text, openLink)
        out.pop(at)
    }
}
