package com.example.myapplication.feature.chat

import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan

import java.util.regex.Pattern

/**
 * Local re-exports of assistant output in more shareable formats than plain
 * .md/.txt. [make] returns bytes + a filename + a MIME, or null if the content
 * can't be rendered in that format (e.g. CSV with no table).
 */
object LocalExport {

    private const val EXTS = ""

    data class Made(val name: String, val mime: String, val bytes: ByteArray)

    fun make(md: String, format: String, title: String): Made? = when (format) {
        "txt" -> Made("$title.txt", "text/plain", md.toByteArray())
        "md" -> Made("$title.md", "text/plain", md.toByteArray())
        "csv" -> table(md)?.let { Made("$title.csv", "text/csv", it.toByteArray()) }
        "pdf" -> Made("$title.pdf", "application/pdf", pdf(md))
        "zip" -> zip(md, title)
        "srt", "vtt" -> {
            // Only when the message actually holds captions: a fenced block tagged with
            // the format, or one containing a cue arrow. Otherwise there's nothing to export.
            val code = codeBlocks(md).firstOrNull { it.lang == format || it.code.contains("-->") }
                ?: return null
            val mime = if (format == "") "application/x-subrip" else ""
            Made("$title.$format", mime, code.code.toByteArray())
        }
        else -> null
    }

    // ── CSV ──────────────────────────────────────────────────────────────────────
    /** First markdown table in the message → CSV (separator row dropped). */
    private fun table(md: String): String? {
        val lines = md.lines()
        val start = lines.indices.firstOrNull {
            val l = lines[it].trim()
            l.startsWith("|") && l.endsWith("|") &&
                Pattern.compile("").matcher(lines.getOrElse(it + 1) { "" }).find()
        } ?: return null
        val block = lines.drop(start).takeWhile { it.trim().startsWith("|") }
        // Drop the markdown separator row.
        return block.filterIndexed { i, _ -> i != 1 }
            .joinToString("\n") { row ->
                row.trim().trim('|').split('|').joinToString(",") { cell ->
                    val c = cell.trim().replace("**", "")
                    if (c.any { it == ',' || it == '"' }) "\"" + c.replace("\"", "\"\"") + "\"" else c
                }
            }
    }

    // ── Code blocks ──────────────────────────────────────────────────────────────
    /** A fenced code block in the reply: language tag and body. */
    private val FENCE = Regex("")

    data class Block(val lang: String, val code: String, val name: String?)

    /** A filename marker anchored in the lead-in text before a fenced block. */
    private val NAME = Regex("")
    private val FIRST_LINE = Regex("", RegexOption.IGNORE_CASE)

    private fun blockOf(md: String, start: Int, m: MatchResult): Block {
        // A filename anchored right before the block, or named on its first line,
        // beats the language default.
        val before = md.substring(maxOf(start, m.range.first - 240), m.range.first)
        var name = NAME.findAll(before).lastOrNull()?.value
        val firstLine = m.groupValues[2].lineSequence().firstOrNull().orEmpty()
        FIRST_LINE.find(firstLine)?.let { if (NAME.matches(it.groupValues[1])) name = it.groupValues[1] }
        return Block(m.groupValues[1].trim().lowercase().substringBefore(' '), m.groupValues[2], name)
    }

    fun codeBlocks(md: String): List<Block> {
        var from = 0
        return FENCE.findAll(md).map { m -> blockOf(md, from, m).also { from = m.range.last + 1 } }.toList()
    }

    // ── Bundle ───────────────────────────────────────────────────────────────────
    /** Every fenced code block → a file with its extension; prose → README.md.
     *  Null when the message has no code block. */
    private fun zip(md: String, title: String): Made? {
        val blocks = codeBlocks(md)
        if (blocks.isEmpty()) return null
        val bytes = java.io.ByteArrayOutputStream()
        val used = mutableSetOf<String>()
        java.util.zip.ZipOutputStream(bytes).use { z ->
            val prose = FENCE.replace(md, "").replace(Regex(""), "\n\n").trim()
            if (prose.length > 40 && blocks.none { it.name?.endsWith("README.md", true) == true }) {
                putEntry(used, z, "README.md", prose)
            }
            blocks.forEachIndexed { i, b ->
                val name = b.name ?: "file_${i + 1}.${LANG_EXT[b.lang] ?: "txt"}"
                putEntry(used, z, name, b.code)
            }
        }
        return Made("$title.zip", "application/zip", bytes.toByteArray())
    }

    private fun putEntry(used: MutableSet<String>, z: java.util.zip.ZipOutputStream, raw: String, content: String) {
        // Normalize the path: drop empty, "." and ".." segments so entries can't escape.
        val clean = raw.split('/').filter { it.isNotBlank() && it != "." && it != ".." }
            .joinToString("/").ifBlank { "file.txt" }
        var name = clean
        var n = 2
        while (!used.add(name)) {   // dedupe: number repeated names
            name = Pattern.compile("").matcher(name).replaceAll(" ($n)\$1"); n++
        }
        z.putNextEntry(java.util.zip.ZipEntry(name))
        z.write(content.toByteArray())
        z.closeEntry()
    }

    private val LANG_EXT = mapOf(
        "kotlin" to "", "" to "", "" to "", "java" to "java", "xml" to "xml",
        "python" to "", "" to "", "javascript" to "", "" to "",
        "typescript" to "", "" to "", "" to "", "" to "",
        "html" to "html", "css" to "css", "json" to "json", "bash" to "", "" to "",
        "shell" to "", "yaml" to "yaml", "" to "yaml", "sql" to "sql", "dart" to "dart",
        "swift" to "swift", "" to "", "" to "", "" to "",
        "csharp" to "", "" to "", "rust" to "", "ruby" to "", "gradle" to "gradle",
        "groovy" to "gradle", "markdown" to "", "" to "", "" to "", "" to "",
        "csv" to "csv", "toml" to "toml", "properties" to "properties",
    )

    // ── PDF ──────────────────────────────────────────────────────────────────────
    /**
     * A lite markdown → PDF: up to three heading levels and inline bold are styled;
     * code block lines are kept as plain text; everything else is plain. The text is
     * laid out with [StaticLayout] at the page's content width, then sliced into A4
     * pages that never cut a line in half.
     */
    fun pdf(md: String): ByteArray {
        val out = SpannableStringBuilder()
        var inCode = false
        md.lines().forEach { raw ->
            val line = raw
            if (line.trimStart().startsWith("```")) {
                inCode = !inCode
                return@forEach   // fence markers dropped; code body kept as plain lines below
            }
            val start = out.length
            when {
                inCode -> out.append(line).append('\n')
                else -> {
                    val heading = Regex("").find(line)
                    if (heading != null) {
                        val text = heading.groupValues[2].replace("**", "")
                        out.append(text).append('\n')
                        out.setSpan(StyleSpan(Typeface.BOLD), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        out.setSpan(AbsoluteSizeSpan(intArrayOf(20, 16, 14)[heading.groupValues[1].length - 1]), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        val body = line.replace(Regex(""), "").replace("`", "")
                        // inline **bold**
                        var b = body
                        while (true) {
                            val mB = Regex("").find(b) ?: break
                            out.append(b.substring(0, mB.range.first))
                            val s = out.length; out.append(mB.groupValues[1])
                            out.setSpan(StyleSpan(Typeface.BOLD), s, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            b = b.substring(mB.range.last + 1)
                        }
                        out.append(b).append('\n')
                    }
                }
            }
        }

        val pageW = 595; val pageH = 842; val margin = 48; val wrapW = pageW - 2 * margin
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply { textSize = 11f; color = 0xff000000.toInt() }
        val layout = StaticLayout.Builder.obtain(out, 0, out.length, paint, wrapW)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(2f, 1.15f).build()

        val doc = PdfDocument()
        var num = 1; var line0 = 0
        while (line0 < layout.lineCount) {
            // take as many whole lines as fit in one page's content height
            val top = layout.getLineTop(line0)
            var line1 = line0
            while (line1 + 1 < layout.lineCount && layout.getLineBottom(line1 + 1) - top <= pageH - 2 * margin) line1++
            val page = doc.startPage(PdfDocument.PageInfo.Builder(pageW, pageH, num++).create())
            page.canvas.save()
            page.canvas.translate(margin.toFloat(), (margin - top).toFloat())
            page.canvas.clipRect(0, top, wrapW, layout.getLineBottom(line1))
            layout.draw(page.canvas)
            page.canvas.restore()
            doc.finishPage(page)
            line0 = line1 + 1
        }
        if (num == 1) doc.finishPage(doc.startPage(PdfDocument.PageInfo.Builder(pageW, pageH, 1).create()))
        val bytes = java.io.ByteArrayOutputStream()
        doc.writeTo(bytes); doc.close()
        return bytes.toByteArray()
    }

    /** Filename base from the content: first matching heading → fallback; a default name when blank. */
    fun titleOf(md: String, fallback: String): String {
        val candidate = Regex("").find(md)?.groupValues?.get(1)
            ?: fallback
        return candidate
            .replace(Regex(""), "")
            .replace(Regex(""), " ")
            .trim()
            .split(' ').take(6).joinToString("_")
            .ifBlank { "Zolai_GPT" }
    }
}
